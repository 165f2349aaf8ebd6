package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API (stubs/): values under dotted paths, saved as YAML through snakeyaml; an
 * ItemStack is written as a map tagged "==".
 */
public class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    /**
     * A section comes back as a raw Map here, where Bukkit gives a ConfigurationSection.
     */
    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

    public int getInt(String path) {
        return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;
    }

    public String getString(String path) {return getString(path, null);}
    public String getString(String path, String def) {
        return get(path) == null ? def : get(path).toString();
    }

    /** An empty list unless a list is stored, as for the "none" that stands for no commands. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every element is turned into text here, where Bukkit keeps only strings, numbers,
        // booleans and characters.
        if (get(path) instanceof List) for (Object value : (List<?>) get(path)) list.add(String.valueOf(value));
        return list;
    }

    public ItemStack getItemStack(String path) {
        return get(path) instanceof ItemStack ? (ItemStack) get(path) : null;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Missing parent folders make this throw, unlike Bukkit's save, which creates them.
        Files.writeString(file.toPath(), new Yaml(options).dump(convert(root, true)));
    }

    /** Turns ItemStacks into tagged maps for writing, or tagged maps back into ItemStacks after reading. */
    @SuppressWarnings("unchecked")
    static Object convert(Object value, boolean writing) {
        if (writing && value instanceof ItemStack) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("==", "org.bukkit.inventory.ItemStack");
            map.putAll(((ItemStack) value).serialize());
            return map;
        }
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if (!writing && map.containsKey("==")) return ItemStack.deserialize(map);
            Map<String, Object> copy = new LinkedHashMap<>();
            map.forEach((key, child) -> copy.put(String.valueOf(key), convert(child, writing)));
            return copy;
        }
        if (value instanceof List) return ((List<Object>) value).stream().map(child -> convert(child, writing)).toList();
        return value;
    }
}
