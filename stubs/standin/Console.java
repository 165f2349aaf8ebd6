package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import net.milkbowl.vault.economy.Economy;

/**
 * The stand-in server's console (stubs/): loads the plug-in into target/server, ticks in real time
 * and lets one player type commands, click slots and chat; see the README for its lines.
 */
public class Console {
    private static final List<String> WORDS = List.of("click", "cursor", "give", "perm", "op", "money", "look", "close", "console");

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("target/server"));
        server.loadPlugin();
        Player player = new Player("Steve");
        Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
        Thread ticker = new Thread(() -> {
            while (true) {
                server.tick();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        ticker.setDaemon(true);
        ticker.start();
        System.out.println("Steve has joined; lines: /COMMAND, click SLOT [right], cursor|give MATERIAL [AMOUNT], perm NODE, op, money AMOUNT, look, close, console COMMAND, or chat");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            if (line.isBlank()) continue;
            if (!line.startsWith("/") && !WORDS.contains(words[0])) {
                player.chat(line);
                continue;
            }
            String typed = line.trim();
            FutureTask<Void> task = new FutureTask<>(() -> run(server, player, economy, typed, words), null);
            server.getScheduler().runTask(null, task);
            try {
                task.get();
            } catch (ExecutionException e) {
                System.out.println("Cannot do that: " + e.getCause());
            }
        }
    }

    private static void run(Server server, Player player, Economy economy, String line, String[] words) {
        switch (words[0]) {
            case "click" -> player.click(Integer.parseInt(words[1]), words.length > 2 && words[2].equals("right"));
            case "cursor" -> player.setItemOnCursor(item(words));
            case "give" -> player.getInventory().addItem(item(words));
            case "perm" -> player.permissions.add(words[1]);
            case "op" -> player.op = true;
            case "money" -> economy.depositPlayer(player, Double.parseDouble(words[1]));
            case "close" -> player.closeInventory();
            case "console" -> server.dispatchCommand(server.getConsoleSender(), line.substring(7).trim());
            case "look" -> {
                Inventory top = player.getOpenInventory().getTopInventory();
                System.out.println("View: " + player.getOpenInventory().getTitle());
                print(top, 0);
                System.out.println("Inventory (raw slots):");
                print(player.getInventory(), top.getSize());
                System.out.println("Cursor: " + player.getItemOnCursor() + ", balance: " + economy.getBalance(player));
            }
            default -> server.dispatchCommand(player, line.substring(1));
        }
    }

    private static ItemStack item(String[] words) {
        return new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1);
    }

    private static void print(Inventory inventory, int firstRawSlot) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) System.out.println("  " + (firstRawSlot + slot) + ": " + inventory.getItem(slot));
        }
    }
}
