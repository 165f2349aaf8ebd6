/*
 * Handles the /itemshop command for players. With no arguments it opens the shop GUI for the
 * current set. "edit" opens the editing menu, "reload" reloads configuration, and "set <n>" or
 * "set refresh" changes which of seven product sets is active and when it expires. The active set
 * is read from the shared plugin.expiration map as the last key its iteration yields. The value
 * stored for that key is an expiry time in milliseconds, built from the configured SetNTime
 * seconds. Permission itemshop.access gates opening the shop, and itemshop.edit gates every other
 * subcommand.
 */
package me.ValbeDor.ItemShop;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    private ItemShop plugin;
    public Commands(ItemShop plugin) {
        this.plugin = plugin;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            if (label.equalsIgnoreCase("itemshop")) {
                if (args.length == 0) {
                    if (player.hasPermission("itemshop.access")) {
                        Shop shopGUI = new Shop(plugin);
                        // Starts at 0, so if expiration has no keys the shop is built for set 0;
                        // otherwise it ends as the last key iterated.
                        int set = 0;
                        for (int i : plugin.expiration.keySet()) {
                            set = i;
                        }
                        player.openInventory(shopGUI.shopGUI(set));
                        plugin.runnable(set,player,1);
                        return true;
                    } else {player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "You don't have permission");return true;}
                }
                else if (args.length == 1) {
                    // Only "edit" and "reload" are accepted as a single argument; anything else
                    // gets the usage hint.
                    if (args[0].equalsIgnoreCase("edit")) {
                        if (player.hasPermission("itemshop.edit")) {
                            Edit menu = new Edit(plugin);
                            player.openInventory(menu.editMenu());
                            return true;
                        } else {player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "You don't have permission");return true;}
                    } else if (args[0].equalsIgnoreCase("reload")) {
                        //Reloading configurations
                        if (player.hasPermission("itemshop.edit")) {
                            plugin.reloadConfig();
                            player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.GREEN + "Configuration reloaded");
                            return true;
                        } else {player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "You don't have permission");return true;}
                    } else {player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "Use /itemshop edit");return true;}
                } else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("set")) {
                        if (player.hasPermission("itemshop.edit")) {
                            if (args[1].equalsIgnoreCase("refresh")) {
                                // Refresh keeps the active set and only pushes its expiry forward;
                                // the fallback here is set 1, not 0 as in the shop branch.
                                int set = 1;
                                for (int i : plugin.expiration.keySet()) {
                                    set = i;
                                }
                                // The expiry is the current time in milliseconds cast to int, plus
                                // the set's seconds from data.yml times 1000; with the default
                                // Set1Time of 120 this adds 120000.
                                int newTime = (int) System.currentTimeMillis();
                                newTime += plugin.cfg.getData().getInt("Set" + set + "Time") * 1000;
                                // put replaces the value already stored under the active key, so
                                // no new entry is added.
                                plugin.expiration.put(set, newTime);
                                player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "ItemShop time has been refreshed!");
                                return true;
                            }
                            int set = 1;
                            try {
                                // A non-numeric argument such as "abc" throws here and is reported
                                // as an invalid number; numbers outside 1 to 7 are rejected below.
                                set = Integer.parseInt(args[1]);
                            } catch (NumberFormatException e1) {
                                player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "Invalid Number. Use /itemshop set [1-7]");
                                return true;
                            }
                            if (set <= 7 && set >= 1) {
                                // The expiry uses the requested set's own time, e.g. /itemshop set
                                // 3 reads Set3Time.
                                int newTime = (int) System.currentTimeMillis();
                                newTime += plugin.cfg.getData().getInt("Set" + set + "Time") * 1000;
                                int actualSet = 1;
                                for (int i : plugin.expiration.keySet()) {
                                    actualSet = i;
                                }
                                // The old active key is removed before the new one is added. If
                                // the map held only the previous set, it afterwards holds only the
                                // chosen one, and the next last-key lookup finds it.
                                plugin.expiration.remove(actualSet);
                                plugin.expiration.put(set, newTime);
                                player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "ItemShop changed to Set " + set);
                                return true;
                            } else {
                                player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "Invalid Number. Use /itemshop set [1-7]");
                                return true;
                            }
                        } else {player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "You don't have permission");return true;}
                    } else {player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "Use /itemshop set refresh");return true;}
                } else {player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + "Use /itemshop or /itemshop edit");return true;}
            }
        }
        // Reached by any non-player sender, and also by a player whose label is not itemshop;
        // returning false lets Bukkit show the command's usage.
        sender.sendMessage(ChatColor.RED + "Console cannot open itemshop");
        return false;
    }
}
