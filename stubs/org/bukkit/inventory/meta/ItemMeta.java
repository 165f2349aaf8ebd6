package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/** Stand-in for the Bukkit API (stubs/), one plain class for the interface: name, lore, enchants and flags. */
public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public boolean hasDisplayName() {return displayName != null;}
    public String getDisplayName() {return displayName;}
    public void setDisplayName(String name) {displayName = name;}
    public boolean hasLore() {return lore != null;}
    public List<String> getLore() {return lore == null ? null : new ArrayList<>(lore);}
    public void setLore(List<String> lore) {this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);}
    public boolean hasEnchant(Enchantment enchantment) {return enchants.containsKey(enchantment);}
    /**
     * ignoreLevelRestriction is ignored here and any level is stored, whereas Bukkit refuses a
     * level outside the enchantment's range, returning false, unless that flag is true.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(enchants.put(enchantment, level), level);
    }
    public boolean removeEnchant(Enchantment enchantment) {return enchants.remove(enchantment) != null;}
    public boolean hasItemFlag(ItemFlag flag) {return flags.contains(flag);}
    public void addItemFlags(ItemFlag... add) {flags.addAll(List.of(add));}
    public void removeItemFlags(ItemFlag... remove) {flags.removeAll(List.of(remove));}

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants.putAll(enchants);
        copy.flags.addAll(flags);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {return toString().hashCode();}

    @Override
    public String toString() {
        return "\"" + Objects.toString(displayName, "") + "\" " + Objects.toString(lore, "[]") + " " + enchants + flags;
    }

    /**
     * Unlike Bukkit, writes no meta-type entry and keeps flags under "flags" rather than
     * "ItemFlags".
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (displayName != null) map.put("display-name", displayName);
        if (lore != null) map.put("lore", lore);
        Map<String, Object> levels = new LinkedHashMap<>();
        enchants.forEach((enchantment, level) -> levels.put(enchantment.getName(), level));
        if (!levels.isEmpty()) map.put("enchants", levels);
        if (!flags.isEmpty()) map.put("flags", flags.stream().map(Enum::name).toList());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemMeta deserialize(Map<String, Object> map) {
        ItemMeta meta = new ItemMeta();
        meta.displayName = (String) map.get("display-name");
        meta.setLore((List<String>) map.get("lore"));
        ((Map<String, Integer>) map.getOrDefault("enchants", Map.of())).forEach((name, level) -> meta.enchants.put(Enchantment.getByName(name), level));
        ((List<String>) map.getOrDefault("flags", List.of())).forEach(flag -> meta.flags.add(ItemFlag.valueOf(flag)));
        return meta;
    }
}
