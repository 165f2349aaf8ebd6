package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API (stubs/): keeps the items dropped on the ground. */
public class World {
    public final List<ItemStack> dropped = new ArrayList<>();

    /**
     * Returns nothing, unlike Bukkit's.
     */
    public void dropItem(Location location, ItemStack item) {
        dropped.add(item.clone());
        System.out.println("[World] dropped " + item);
    }
}
