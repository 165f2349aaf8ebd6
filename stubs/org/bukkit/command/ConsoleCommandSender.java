package org.bukkit.command;

/** Stand-in for the Bukkit API (stubs/): the server console, which has every permission. */
public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {super("Console");}
}
