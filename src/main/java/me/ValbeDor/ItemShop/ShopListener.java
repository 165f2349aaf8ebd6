/*
 * Handles buying and selling from the shop and its confirm view, both of which have a Shop holder.
 * That holder remembers the set, which item of each slot shows, and the chosen product path. A
 * left click on a product opens the confirm view and a right click sells. Confirm charges through
 * Vault and gives the item and commands; Cancel reopens the live shop.
 */
package me.ValbeDor.ItemShop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Buying and selling: handles clicks in the shop and its confirm view, both known by their Shop
 * holder; every click there is cancelled.
 */
public class ShopListener implements Listener {
    private ItemShop plugin;
    public ShopListener(ItemShop plugin) {
        this.plugin = plugin;
    }
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Inventory top = event.getView().getTopInventory();
        if (!(top.getHolder() instanceof Shop)) return;
        event.setCancelled(true);
        Shop shop = (Shop) top.getHolder();
        Player player = (Player) event.getWhoClicked();
        int slot = event.getRawSlot();
        // Size tells the views apart: the confirm view has 9 slots, the shop 27.
        if (top.getSize() == 9) {
            // Confirm view: Confirm in slot 3, Cancel in slot 5.
            if (slot == 3) buy(player, shop.path);
            else if (slot == 5) {
                // A fresh shop of the active set starts on item1, and runnable then updates it
                // each second until it is closed.
                player.openInventory(shop.shopGUI(plugin.activeSet()));
                plugin.runnable(plugin.activeSet(), player, 1);
            }
        } else if (slot > 8 && slot < 18 && event.getCurrentItem() != null) {
            if (event.isRightClick()) sell(player, shop.product(slot - 9));
            else player.openInventory(shop.confirmGUI(shop.product(slot - 9)));
        }
    }
    private void buy(Player player, String product) {
        FileConfiguration products = plugin.cfg.getProducts();
        int price = products.getInt(product + ".price");
        // The balance is checked before anything is taken, so a player short of money loses
        // nothing.
        if (!plugin.economy.has(player, price)) {
            send(player, plugin.message("NotEnoughFunds"));
            return;
        }
        plugin.economy.withdrawPlayer(player, price);
        // addItem returns what did not fit; each leftover stack is dropped at the player's
        // location with its own message.
        for (ItemStack left : player.getInventory().addItem(products.getItemStack(product + ".item").clone()).values()) {
            player.getWorld().dropItem(player.getLocation(), left);
            send(player, plugin.message("PurchaseInventoryFull"));
        }
        for (String command : products.getStringList(product + ".commands")) {
            // Commands run as the console, with {player} replaced by the buyer's name.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("{player}", player.getName()));
        }
        send(player, plugin.message("ItemPurchased"));
    }
    /**
     * Sells every item in the player's inventory that is similar to the product, at its sell price each.
     */
    private void sell(Player player, String product) {
        ItemStack item = plugin.cfg.getProducts().getItemStack(product + ".item");
        ItemStack[] contents = player.getInventory().getContents();
        int total = 0;
        for (int i = 0; i < contents.length; i++) {
            // isSimilar ignores stack size, so every matching stack is counted and removed
            // whatever its amount.
            if (item.isSimilar(contents[i])) {
                total += contents[i].getAmount();
                player.getInventory().setItem(i, null);
            }
        }
        if (total == 0) {
            send(player, plugin.message("NoItemsToSell"));
            return;
        }
        // Payment is the count times the unit sell price: 5 items at 20 give 100.
        int money = total * plugin.cfg.getProducts().getInt(product + ".sell");
        plugin.economy.depositPlayer(player, money);
        send(player, plugin.message("ItemSell").replace("{total}", "" + total).replace("{money}", "" + money));
    }
    private void send(Player player, String message) {
        player.sendMessage(ChatColor.GOLD + plugin.name + " > " + message);
    }
}
