package me.ValbeDor.ItemShop;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import net.milkbowl.vault.economy.Economy;

/**
 * Main class: owns the configuration files, the message prefix and the active set, whose single
 * entry in expiration maps the set number to its expiry on the (int) System.currentTimeMillis()
 * scale that Commands writes.
 */
public class ItemShop extends JavaPlugin {
    public ConfigManager cfg;
    public String name = "ItemShop";
    public HashMap<Integer, Integer> expiration = new HashMap<Integer, Integer>();
    public Economy economy;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        cfg = new ConfigManager();
        cfg.setup();
        name = getConfig().getString("pluginName", "ItemShop");
        getCommand("itemshop").setExecutor(new Commands(this));
        // Needs an Economy provider registered through Vault when the plug-in enables.
        economy = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
        getServer().getPluginManager().registerEvents(new ShopListener(this), this);
        getServer().getPluginManager().registerEvents(new EditListener(this), this);
        // Set 1 starts active, for Set1Time seconds from enable.
        expiration.put(1, (int) System.currentTimeMillis() + cfg.getData().getInt("Set1Time") * 1000);
        // Once a second: when the active set's time is up, the next set with a time above 0 takes
        // over (7 wraps to 1, and the active set itself comes last).
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            int set = activeSet();
            // Millis are cut to int and wrap; comparing by subtraction stays right across the wrap
            // as long as the two times are within about 24 days.
            if ((int) System.currentTimeMillis() - expiration.get(set) < 0) return;
            // If no set has a time above 0, the expired set stays active and this check runs again
            // each second.
            for (int i = 1; i < 8; i++) {
                // With set 3, i = 1 gives 4; 5 to 7 follow, then 1 and 2, and i = 7 gives 3
                // itself.
                int next = (set + i - 1) % 7 + 1;
                int time = cfg.getData().getInt("Set" + next + "Time");
                if (time > 0) {
                    expiration.remove(set);
                    expiration.put(next, (int) System.currentTimeMillis() + time * 1000);
                    return;
                }
            }
        }, 20, 20);
    }

    /** Also reloads products.yml, messages.yml and data.yml, and the plug-in name. */
    @Override
    public void reloadConfig() {
        super.reloadConfig();
        cfg.reloadProducts();
        cfg.reloadMessages();
        cfg.reloadData();
        name = getConfig().getString("pluginName", "ItemShop");
    }

    public int activeSet() {
        // The last key, which is the only one while expiration holds a single entry; 0 when it is
        // empty.
        int set = 0;
        for (int i : expiration.keySet()) {
            set = i;
        }
        return set;
    }

    /** A message of messages.yml with its '&' colours translated. */
    public String message(String key) {
        return ChatColor.translateAlternateColorCodes('&', cfg.getMessages().getString(key));
    }

    /**
     * Keeps the shop that the player has open up to date once a second: the time left, the set
     * that is active, and every itemScrollTime seconds the other item of each slot. It stops when
     * the player closes the shop.
     */
    public void runnable(int set, Player player, int item) {
        Inventory inv = player.getOpenInventory().getTopInventory();
        Shop shop = (Shop) inv.getHolder();
        shop.item = item;
        new BukkitRunnable() {
            int seconds = 0;
            @Override
            public void run() {
                // Identity test: any other view, or none, ends the updates.
                if (player.getOpenInventory().getTopInventory() != inv) {
                    cancel();
                    return;
                }
                seconds++;
                // Read every second, so a changed scroll time applies at once; 3 - item flips
                // between 1 and 2.
                if (seconds % getConfig().getInt("itemScrollTime") == 0) shop.item = 3 - shop.item;
                shop.set = activeSet();
                shop.fill(inv);
            }
        }.runTaskTimer(this, 20, 20);
    }
}
