/*
 * Builds the three-row "Icon Creator" menu. Its middle row holds four tool buttons (rename, add
 * lore, remove lore, toggle glow) separated by gray glass panes, with rows of panes above and
 * below. A chest in the centre of the bottom row returns to configuration. createIconIcons maps a
 * slot number to its button, and createIcon places the buttons first and the filler panes after.
 */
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
 * Passing this object as the inventory holder means getHolder() on the created inventory returns
 * it, which can identify the menu.
 */
public class IconCreator implements InventoryHolder{
    ItemShop plugin;
    public IconCreator(ItemShop plugin) {
        this.plugin = plugin;
    }
    public Inventory createIcon() {
        Inventory inv = Bukkit.createInventory(this,27,"Icon Creator");
        // Only slots 9, 11, 15 and 17 in this row have buttons. The helper is called twice for
        // each of them, and the stack stored is the second one built.
        for(int g = 9; g < 18; g++) {
            if(createIconIcons(g) != null) {inv.setItem(g,createIconIcons(g));}
        }
        ItemStack hold = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        for(int h = 0; h < 9; h++) {
            inv.setItem(h,hold);
        }
        // Panes fill 10, 12, 14 and 16 between the buttons; slot 13 gets neither a button nor a
        // pane and stays empty.
        for(int h = 10; h < 18; h+=2) {
            inv.setItem(h,hold);
        }
        for(int h = 18; h < 27; h++) {
            // Slot 22 is skipped so the return chest placed next is not covered.
            if(h != 22)inv.setItem(h,hold);
        }
        inv.setItem(22,createIconIcons(22));

        return inv;
    }
    /**
     * Builds a fresh stack on each call; any slot not listed, such as 13, yields null, which
     * callers must check.
     */
    private ItemStack createIconIcons(int slot) {
        if(slot == 9) {
            ItemStack item = new ItemStack(Material.NAME_TAG);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Rename Item");
            List<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Change display name");
            lore.add(ChatColor.GRAY + "Click Here");
            meta.setLore(lore);
            item.setItemMeta(meta);
            return item;
        }
        if(slot == 11) {
            ItemStack item = new ItemStack(Material.PAPER);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Add Lore");
            List<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Add line of lore");
            lore.add(ChatColor.GRAY + "Click Here");
            meta.setLore(lore);
            item.setItemMeta(meta);
            return item;
        }
        if(slot == 15) {
            ItemStack item = new ItemStack(Material.MAP);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Remove Lore");
            List<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Remove line of lore");
            lore.add(ChatColor.GRAY + "Click Here");
            meta.setLore(lore);
            item.setItemMeta(meta);
            return item;
        }
        if(slot == 17) {
            ItemStack item = new ItemStack(Material.EXPERIENCE_BOTTLE);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Add/Remove Glow");
            List<String> lore = new ArrayList<String>();
            lore.add(ChatColor.YELLOW + "Add/Remove enchanted effect");
            lore.add(ChatColor.GRAY + "Click Here");
            meta.setLore(lore);
            item.setItemMeta(meta);
            return item;
        }
        if(slot == 22) {
            ItemStack item = new ItemStack(Material.CHEST);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Return to Configuration");
            List<String> lore = new ArrayList<String>();
            lore.add(ChatColor.GRAY + "Click Here");
            meta.setLore(lore);
            item.setItemMeta(meta);
            return item;
        }
        return null;
    }
    @Override
    public Inventory getInventory() {
        // Returns null rather than the menu; createIcon does not store the inventory it builds, so
        // only its return value reaches it.
        return null;
    }
}
