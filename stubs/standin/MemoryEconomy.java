package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

/** The stand-in server's Vault economy (stubs/): in-game money kept in memory, every balance starting at 0. */
public class MemoryEconomy implements Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public double getBalance(Player player) {return balances.getOrDefault(player.getName(), 0.0);}
    public boolean has(Player player, double amount) {return getBalance(player) >= amount;}

    public EconomyResponse withdrawPlayer(Player player, double amount) {
        return has(player, amount) ? depositPlayer(player, -amount) : new EconomyResponse(0, getBalance(player));
    }

    public EconomyResponse depositPlayer(Player player, double amount) {
        balances.put(player.getName(), getBalance(player) + amount);
        return new EconomyResponse(amount, getBalance(player));
    }
}
