package me.ValbeDor.ItemShop;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the shop of a set and its confirm view, and is their inventory holder, so the runnable and
 * click handlers know the set shown, whether item1 or item2 of each slot shows, and the product
 * being bought.
 */
public class Shop implements InventoryHolder {
    ItemShop plugin;
    int set;
    /**
     * 1 or 2: which item of each slot is shown.
     */
    int item = 1;
    /**
     * Set by confirmGUI; the buy reads it.
     */
    String path;
    public Shop(ItemShop plugin) {
        this.plugin = plugin;
    }
    /**
     * Top and bottom rows hold the background item; slots 9 to 17 show Slot0 to Slot8 of the set.
     */
    public Inventory shopGUI(int set) {
        this.set = set;
        Inventory inv = Bukkit.createInventory(this, 27, plugin.message("ShopGUIName"));
        ItemStack background = plugin.getConfig().getItemStack("background");
        // Grey pane when no background is set.
        if (background == null) background = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        for (int i = 0; i < 9; i++) {
            inv.setItem(i, background);
            inv.setItem(i + 18, background);
        }
        fill(inv);
        return inv;
    }
    void fill(Inventory inv) {
        for (int slot = 0; slot < 9; slot++) {
            inv.setItem(slot + 9, shopIcons(slot));
        }
    }
    /**
     * The products.yml path of the product that the slot shows: item2 while scrolled to it, where
     * one is stored, else item1.
     */
    String product(int slot) {
        String directory = "Set" + set + ".Slot" + slot + ".item";
        // While scrolled to item2, a slot with no item2 keeps showing item1.
        if (item == 2 && plugin.cfg.getProducts().getItemStack(directory + "2.item") != null) return directory + "2";
        return directory + "1";
    }
    /**
     * A copy of the stored item with the cost, sell price and time left added to its lore, or null
     * when the product is "none".
     */
    private ItemStack shopIcons(int slot) {
        String directory = product(slot);
        // Null empties the shop slot, and ShopListener ignores clicks on empty slots.
        if (plugin.cfg.getProducts().getItemStack(directory + ".item") == null) return null;
        // Lore is added to a clone, so the stored product keeps its own lore.
        ItemStack item = plugin.cfg.getProducts().getItemStack(directory + ".item").clone();
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
        // Whole seconds left, never below 0; 3661 shows as 01:01:01.
        int left = Math.max(0, (plugin.expiration.get(set) - (int) System.currentTimeMillis()) / 1000);
        lore.add(plugin.message("ItemPrice").replace("{cost}", "" + plugin.cfg.getProducts().getInt(directory + ".price")));
        lore.add(plugin.message("ItemSellPrice").replace("{sellprice}", "" + plugin.cfg.getProducts().getInt(directory + ".sell")));
        lore.add(plugin.message("ItemTimeLeft").replace("{time}", String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
    /**
     * The confirm view for the product at that products.yml path: the product in the middle,
     * Confirm to its left and Cancel to its right.
     */
    Inventory confirmGUI(String product) {
        path = product;
        Inventory inv = Bukkit.createInventory(this, 9, plugin.message("ConfirmPurchaseGUIName"));
        inv.setItem(4, plugin.cfg.getProducts().getItemStack(product + ".item"));
        // Slot 3, then slot 5.
        for (int slot = 3; slot < 6; slot += 2) {
            ItemStack item = new ItemStack(slot == 3 ? Material.GREEN_STAINED_GLASS_PANE : Material.RED_STAINED_GLASS_PANE);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(slot == 3 ? ChatColor.GREEN + "" + ChatColor.BOLD + "Confirm" : ChatColor.RED + "" + ChatColor.BOLD + "Cancel");
            item.setItemMeta(meta);
            inv.setItem(slot, item);
        }
        return inv;
    }
    /**
     * Returns null; the inventory is built by shopGUI and this holder only carries its state.
     */
    @Override
    public Inventory getInventory() {
        return null;
    }
}
