package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API (stubs/): type, amount and meta; getItemMeta hands a copy, as on a real server. */
public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {this(type, 1);}
    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {return type;}
    public int getAmount() {return amount;}
    public void setAmount(int amount) {this.amount = amount;}
    public boolean hasItemMeta() {return meta != null;}
    public ItemMeta getItemMeta() {return meta == null ? new ItemMeta() : meta.clone();}
    /**
     * Always true here, whereas Bukkit returns false for meta that does not fit the item's type.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    /** The same type and meta, whatever the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && getItemMeta().equals(other.getItemMeta());
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    /**
     * Unlike Bukkit, always writes the amount, adds no data version and stores the meta as a plain
     * map.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta != null) map.put("meta", meta.serialize());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
        if (map.get("meta") != null) item.meta = ItemMeta.deserialize((Map<String, Object>) map.get("meta"));
        return item;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null ? "" : " " + ChatColor.stripColor(meta.toString()));
    }
}
