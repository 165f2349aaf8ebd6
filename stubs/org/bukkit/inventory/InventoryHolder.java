package org.bukkit.inventory;

/** Stand-in for the Bukkit API (stubs/). */
public interface InventoryHolder {
    Inventory getInventory();
}
