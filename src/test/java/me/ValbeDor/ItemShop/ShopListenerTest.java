/*
 * Checks clicks in the shop window. A left click on a product opens a confirmation window, where
 * one button buys through Vault's economy and another returns to the shop; a right click sells.
 * Each test starts with the shop open on one diamond that costs 50, sells for 20 and has a console
 * command.
 */
package me.ValbeDor.ItemShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.milkbowl.vault.economy.Economy;

class ShopListenerTest extends ServerTest {
    Economy economy;

    @BeforeEach
    void openShop() {
        economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
        product("Set1.Slot0.item1", Material.DIAMOND, 50, 20);
        plugin.cfg.getProducts().set("Set1.Slot0.item1.commands", List.of("give {player} gold"));
        player.permissions.add("itemshop.access");
        command("itemshop");
    }

    @Test
    void buyingTakesTheMoneyGivesTheItemAndRunsTheCommands() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        economy.depositPlayer(player, 30);
        // In the confirmation window the item sits at slot 4 and slot 3 confirms.
        player.click(9, false);
        assertEquals("Confirm Purchase", player.getOpenInventory().getTitle());
        assertEquals(Material.DIAMOND, top().getItem(4).getType());
        player.click(3, false);
        assertEquals("ItemShop > You don't have enough money!", lastMessage());
        // 30 is short of the 50 price, so neither money nor item moves.
        assertEquals(30, economy.getBalance(player));
        assertNull(player.getInventory().getItem(0));

        economy.depositPlayer(player, 30);
        // Captured because the stub server prints console commands as "[Console] /..."; that line
        // proves the product's command ran with {player} replaced by Steve.
        System.setOut(new PrintStream(printed));
        try {
            player.click(3, false);
        } finally {
            System.setOut(out);
        }
        assertEquals("ItemShop > You successfully purchased the item!", lastMessage());
        assertEquals(10, economy.getBalance(player));
        assertEquals(Material.DIAMOND, player.getInventory().getItem(0).getType());
        assertTrue(printed.toString().contains("[Console] /give Steve gold"));
    }

    @Test
    void buyingWithAFullInventoryDropsTheItem() {
        // All 36 slots hold full stacks of 64 stone, so the diamond cannot fit.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Material.STONE, 64));
        economy.depositPlayer(player, 50);
        player.click(9, false);
        player.click(3, false);
        assertEquals("ItemShop > Not enough space in inventory, item has been dropped!", player.messages.get(0).replaceAll("\u00a7.", ""));
        assertEquals(Material.DIAMOND, player.getWorld().dropped.get(0).getType());
        assertEquals(0, economy.getBalance(player));
    }

    @Test
    void sellingTakesEverySimilarItem() {
        player.getInventory().addItem(new ItemStack(Material.DIAMOND, 2), new ItemStack(Material.STONE));
        player.getInventory().setItem(20, new ItemStack(Material.DIAMOND));
        // A right click sells every diamond wherever it lies: 2 + 1 at 20 each give $60, and the
        // stone is left.
        player.click(9, true);
        assertEquals("ItemShop > Sold 3 item(s) for $60", lastMessage());
        assertEquals(60, economy.getBalance(player));
        assertNull(player.getInventory().getItem(0));
        assertNull(player.getInventory().getItem(20));
        assertEquals(Material.STONE, player.getInventory().getItem(1).getType());
        player.click(9, true);
        assertEquals("ItemShop > You don't have the item to sell!", lastMessage());
    }

    @Test
    void cancelReturnsToTheShopAndTheBackgroundDoesNothing() {
        player.setItemOnCursor(new ItemStack(Material.APPLE));
        // Slot 0 is background, so the click is cancelled, the stub's cursor-slot swap never
        // happens and the apple stays on the cursor.
        player.click(0, false);
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, top().getItem(0).getType());
        assertEquals(Material.APPLE, player.getItemOnCursor().getType());
        player.click(9, false);
        // Slot 5 of the confirmation window goes back to the shop without sending any message.
        player.click(5, false);
        assertEquals("Item Shop", player.getOpenInventory().getTitle());
        assertTrue(player.messages.isEmpty());
    }
}
