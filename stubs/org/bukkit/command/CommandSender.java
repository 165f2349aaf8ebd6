package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/** Stand-in for the Bukkit API (stubs/), one plain class for the interface: prints and keeps what it is sent. */
public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;

    public CommandSender(String name) {this.name = name;}
    public String getName() {return name;}
    /**
     * Always true, unlike Bukkit's permission check.
     */
    public boolean hasPermission(String node) {return true;}
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }
}
