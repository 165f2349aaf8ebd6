/*
 * Creates and loads three YAML files in the plugin's data folder (products.yml, messages.yml and
 * data.yml) and exposes each as a FileConfiguration with matching save and reload methods. setup()
 * must run before the getters are used, because the configuration fields stay null until it loads
 * them. A file that did not exist is created empty and then filled with defaults. Those defaults
 * are two placeholder items in each of nine slots for seven sets, the player-facing message
 * templates, and a time in seconds for each set. I/O failures are reported to the console and not
 * thrown.
 */
package me.ValbeDor.ItemShop;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
    /**
     * getPlugin is JavaPlugin's static lookup of the loaded instance, so this object should only
     * be constructed once ItemShop has been loaded.
     */
    private ItemShop plugin = ItemShop.getPlugin(ItemShop.class);
    public FileConfiguration productscfg;
    public FileConfiguration messagescfg;
    public FileConfiguration datacfg;
    public File messagesFile;
    public File productsFile;
    public File dataFile;
    public void setup() {
        if(!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }
        productsFile = new File(plugin.getDataFolder(), "products.yml");
        // These flags record which files were missing before this call, so defaults go only into
        // new files and setup never writes over an existing one.
        boolean newProducts = false;
        boolean newMessages = false;
        boolean newData = false;
        if(!productsFile.exists()) {
            newProducts = true;
            try {
                productsFile.createNewFile();
            } catch(IOException e) {
                // A creation failure is only logged; the flag stays true, so defaults are still
                // set in memory and the later save logs its own failure.
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "Could not create products.yml file");
            }
        }
        messagesFile = new File(plugin.getDataFolder(), "messages.yml");
        if(!messagesFile.exists()) {
            newMessages = true;
            try {
                messagesFile.createNewFile();
            } catch(IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "Could not create messages.yml file");
            }
        }
        dataFile = new File(plugin.getDataFolder(), "data.yml");
        if(!dataFile.exists()) {
            newData = true;
            try {
                dataFile.createNewFile();
            } catch(IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "Could not create data.yml file");
            }
        }
        // Loading comes after creation so each file exists; a new empty file loads as an empty
        // configuration that the default blocks below fill.
        messagescfg = YamlConfiguration.loadConfiguration(messagesFile);
        productscfg = YamlConfiguration.loadConfiguration(productsFile);
        datacfg = YamlConfiguration.loadConfiguration(dataFile);
        if(newProducts) {
            for(int set = 1; set < 8; set++) {
                for(int slot = 0; slot < 9;slot++) {
                    // Keys follow SetN.SlotM.itemK.field; for example, the price of the second
                    // item in set 3, slot 4 is Set3.Slot4.item2.price. Each of the 63 set/slot
                    // pairs gets two items with item "none", price 0, sell 0, commands "none" and
                    // exists true.
                    productscfg.set("Set" + set + ".Slot" + slot + ".item1" + ".item", "none");
                    productscfg.set("Set" + set + ".Slot" + slot + ".item2" + ".item", "none");
                    productscfg.set("Set" + set + ".Slot" + slot + ".item1" + ".price", 0);
                    productscfg.set("Set" + set + ".Slot" + slot + ".item2" + ".price", 0);
                    productscfg.set("Set" + set + ".Slot" + slot + ".item1" + ".sell", 0);
                    productscfg.set("Set" + set + ".Slot" + slot + ".item2" + ".sell", 0);
                    productscfg.set("Set" + set + ".Slot" + slot + ".item1" + ".commands", "none");
                    productscfg.set("Set" + set + ".Slot" + slot + ".item2" + ".commands", "none");
                    productscfg.set("Set" + set + ".Slot" + slot + ".item1" + ".exists", true);
                    productscfg.set("Set" + set + ".Slot" + slot + ".item2" + ".exists", true);
                    // Saving inside the inner loop rewrites the whole file once per set/slot pair,
                    // 63 times in all; the last write holds every default.
                    saveProducts();
                }
            }
        }
        if(newMessages) {
            // Values use & colour codes and brace placeholders such as {cost} and {time}, stored
            // here as raw text.
            messagescfg.set("ItemPrice", "&eCost: &6${cost}");
            messagescfg.set("ItemSellPrice", "&cSell: &6${sellprice}");
            messagescfg.set("ItemTimeLeft", "&eTime Left: &6{time}");
            messagescfg.set("ShopGUIName", "Item Shop");
            messagescfg.set("PurchaseInventoryFull", "&eNot enough space in inventory, item has been dropped!");
            messagescfg.set("ItemPurchased", "&eYou successfully purchased the item!");
            messagescfg.set("ItemSell","&eSold {total} item(s) for &6${money}");
            messagescfg.set("NotEnoughFunds","&eYou don't have enough money!");
            messagescfg.set("NoItemsToSell","&eYou don't have the item to sell!");
            messagescfg.set("ConfirmPurchaseGUIName","Confirm Purchase");
            saveMessages();
        }
        if(newData) {
            // Times are in seconds; Commands multiplies them by 1000, so set 1 defaults to two
            // minutes and the other sets to zero.
            datacfg.set("Set1Time", 120);
            datacfg.set("Set2Time",  0);
            datacfg.set("Set3Time",  0);
            datacfg.set("Set4Time",  0);
            datacfg.set("Set5Time",  0);
            datacfg.set("Set6Time",  0);
            datacfg.set("Set7Time",  0);
            saveData();
        }
    }
    public FileConfiguration getProducts() {return productscfg;}
    public FileConfiguration getMessages() {return messagescfg;}
    public FileConfiguration getData() {return datacfg;}
    /**
     * Save errors are logged to the console and swallowed, so callers cannot tell whether a write
     * failed.
     */
    public void saveProducts() {
        try {
            productscfg.save(productsFile);
        } catch(IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "products.yml file could not be saved");
        }
    }
    public void saveMessages() {
        try {
            messagescfg.save(messagesFile);
        } catch(IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "messages.yml file could not be saved");
        }
    }
    public void saveData() {
        try {
            datacfg.save(dataFile);
        } catch(IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "data.yml file could not be saved");
        }
    }
    /**
     * Each reload replaces the in-memory object with a fresh read of the file, discarding unsaved
     * changes. A reference taken earlier from a getter keeps the old contents.
     */
    public void reloadProducts() {productscfg = YamlConfiguration.loadConfiguration(productsFile);}
    public void reloadMessages() {messagescfg = YamlConfiguration.loadConfiguration(messagesFile);}
    public void reloadData(){datacfg = YamlConfiguration.loadConfiguration(dataFile);}
}
