package org.bukkit;

/** Stand-in for the Bukkit API (stubs/): where a player stands, in the player's world. */
public class Location {
    final World world;
    public Location(World world) {this.world = world;}
}
