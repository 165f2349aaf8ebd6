package org.bukkit.inventory;

/** Stand-in for the Bukkit API (stubs/). */
public enum ItemFlag {
    HIDE_ENCHANTS
}
