package org.bukkit.event;

/** Stand-in for the Bukkit API (stubs/). */
public interface Listener {
}
