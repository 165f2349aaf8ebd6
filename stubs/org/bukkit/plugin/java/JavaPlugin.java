package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for the Bukkit API (stubs/): the plug-in's base class, its data folder, config.yml and commands. */
public abstract class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    /** Stand-in: called by the server's loader before onEnable. */
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        plugins.put(getClass(), this);
    }

    /**
     * Gives null for a class not yet passed to init, where Bukkit throws instead.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {return type.cast(plugins.get(type));}
    public Server getServer() {return server;}
    public File getDataFolder() {return dataFolder;}
    public PluginCommand getCommand(String name) {return server.getPluginCommand(name);}
    public void onEnable() {}

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Only reads the file, whereas Bukkit also sets the jar's config.yml as the defaults.
     */
    public void reloadConfig() {config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));}

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdir();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
