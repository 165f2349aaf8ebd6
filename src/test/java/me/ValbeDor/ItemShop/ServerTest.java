package me.ValbeDor.ItemShop;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in into a stand-in server in a fresh folder, with one player. */
abstract class ServerTest {
    @TempDir
    File folder;
    Server server;
    ItemShop plugin;
    Player player = new Player("Steve");

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        plugin = (ItemShop) server.loadPlugin();
    }

    void command(String line) {server.dispatchCommand(player, line);}
    void tick(int ticks) {for (int i = 0; i < ticks; i++) server.tick();}
    /**
     * Throws IndexOutOfBoundsException if the player has been sent nothing yet.
     */
    String lastMessage() {return ChatColor.stripColor(player.messages.get(player.messages.size() - 1));}
    Inventory top() {return player.getOpenInventory().getTopInventory();}

    /**
     * Only sets values in memory; nothing is written to products.yml.
     */
    void product(String path, Material type, int price, int sell) {
        plugin.cfg.getProducts().set(path + ".item", new ItemStack(type));
        plugin.cfg.getProducts().set(path + ".price", price);
        plugin.cfg.getProducts().set(path + ".sell", sell);
    }
}
