package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit API (stubs/): static access to the one running stand-in Server. */
public final class Bukkit {
    static Server server;

    public static Server getServer() {return server;}
    public static BukkitScheduler getScheduler() {return server.getScheduler();}
    public static ConsoleCommandSender getConsoleSender() {return server.getConsoleSender();}
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {return server.dispatchCommand(sender, commandLine);}
    /**
     * Accepts any size, whereas Bukkit throws IllegalArgumentException unless it is a multiple of
     * 9.
     */
    public static Inventory createInventory(InventoryHolder holder, int size, String title) {return new Inventory(holder, size, title);}
}
