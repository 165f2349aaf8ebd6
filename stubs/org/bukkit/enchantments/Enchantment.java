package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Bukkit API (stubs/): the enchantment the plug-in names, found again by name. */
public class Enchantment {
    private static final Map<String, Enchantment> byName = new HashMap<>();
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

    private final String name;
    private Enchantment(String name) {
        this.name = name;
        byName.put(name, this);
    }

    public String getName() {return name;}
    public static Enchantment getByName(String name) {return byName.get(name);}

    @Override
    public String toString() {return name;}
}
