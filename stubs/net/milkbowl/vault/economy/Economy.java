package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/** Stand-in for Vault's economy API (stubs/): the members the plug-in and the console call; a Player stands for Vault's OfflinePlayer. */
public interface Economy {
    double getBalance(Player player);
    boolean has(Player player, double amount);
    EconomyResponse withdrawPlayer(Player player, double amount);
    EconomyResponse depositPlayer(Player player, double amount);
}
