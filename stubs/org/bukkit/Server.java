package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import net.milkbowl.vault.economy.Economy;
import standin.MemoryEconomy;

/**
 * Stand-in for the Minecraft server (stubs/), one plain class for Bukkit's Server interface: it loads
 * the plug-in as a server does, runs commands, delivers events, ticks the scheduler and serves Vault's
 * economy from memory.
 */
public class Server {
    private final File folder;
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
        new File(folder, "plugins").mkdirs();
        servicesManager.register(Economy.class, new MemoryEconomy());
    }

    /** Reads plugin.yml from the class path, creates the main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) commands.put(name, new PluginCommand(name));
        plugin.onEnable();
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Console commands are echoed to standard output here, which ShopListenerTest reads;
        // Bukkit's dispatchCommand does not print them.
        if (sender == console) System.out.println("[Console] /" + commandLine);
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        // Unlike Bukkit's PluginCommand, no plugin.yml permission test is made first, and a false
        // result always sends "/" plus the label instead of the plugin.yml usage text, if any.
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("/" + words[0]);
        return true;
    }

    /** Stand-in: one server tick, 20 a second. */
    public void tick() {scheduler.tick();}

    public PluginCommand getPluginCommand(String name) {return commands.get(name);}
    public ConsoleCommandSender getConsoleSender() {return console;}
    public PluginManager getPluginManager() {return pluginManager;}
    public BukkitScheduler getScheduler() {return scheduler;}
    public ServicesManager getServicesManager() {return servicesManager;}
}
