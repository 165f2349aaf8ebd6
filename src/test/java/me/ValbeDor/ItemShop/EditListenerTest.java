/*
 * Drives EditListener through the simulated server of ServerTest. Each test opens the editor as an
 * operator, clicks slots, answers chat prompts, then checks the files in the data folder and the
 * open menu. Reading files back through saved shows each change was written to disk, not only held
 * in memory. The click sequences follow the slot layout that EditListener dispatches on.
 */
package me.ValbeDor.ItemShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditListenerTest extends ServerTest {
    @BeforeEach
    void openEditor() {
        player.op = true;
        command("itemshop edit");
    }

    FileConfiguration saved(String file) {return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), file));}
    String title() {return player.getOpenInventory().getTitle();}
    /**
     * Clicks each slot in turn with the same flag; the delete test passes true where EditListener
     * needs a click that is not a left click.
     */
    void clicks(int... slots) {for (int slot : slots) player.click(slot, false);}

    /** Answers a prompt in chat; the answer is applied on the next tick. */
    void answer(String line) {
        // The event must come back cancelled, which shows a prompt was waiting. answer runs in a
        // scheduled task, so a tick must pass before its effect can be checked.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
        server.getPluginManager().callEvent(event);
        assertTrue(event.isCancelled());
        tick(1);
    }

    @Test
    void configurationMenuOpensTheSetsSettingsAndIconCreator() {
        // Slot 16 opens set 7; 26 returns to the main menu, 21 opens Shop Settings, 8 returns, 4
        // opens the Icon Creator, 22 returns, and 23 is a slot the main menu ignores.
        clicks(16);
        assertEquals("Set Configuration 7", title());
        clicks(26, 21);
        assertEquals("Shop Settings", title());
        clicks(8, 4);
        assertTrue(top().getHolder() instanceof IconCreator);
        clicks(22, 23);
        assertEquals("ItemShop Configuration", title());
    }

    @Test
    void setEditorStoresOpensAndDeletesProducts() {
        // Slot 12 opens set 3. Diamonds on slot 2 fill both items of Slot2 because it is empty;
        // the emerald on slot 11 then replaces item2 alone.
        clicks(12);
        player.setItemOnCursor(new ItemStack(Material.DIAMOND, 2));
        clicks(2);
        player.setItemOnCursor(new ItemStack(Material.EMERALD));
        clicks(11);
        FileConfiguration products = saved("products.yml");
        assertEquals(Material.DIAMOND, products.getItemStack("Set3.Slot2.item1.item").getType());
        assertEquals(2, products.getItemStack("Set3.Slot2.item1.item").getAmount());
        assertEquals(Material.EMERALD, products.getItemStack("Set3.Slot2.item2.item").getType());
        // The stored copy carries none of the lore that the menu adds to its display.
        assertFalse(products.getItemStack("Set3.Slot2.item1.item").hasItemMeta());
        assertTrue(ChatColor.stripColor(top().getItem(2).getItemMeta().getLore().toString()).contains("Right-Click: Delete Item"));

        player.setItemOnCursor(null);
        // A click with an empty cursor and true deletes Slot2 item2; item1 stays, so clicking slot
        // 2 opens Edit Item.
        player.click(11, true);
        assertEquals("none", saved("products.yml").getString("Set3.Slot2.item2.item"));
        assertEquals(Material.BARRIER, top().getItem(11).getType());
        clicks(2);
        assertEquals("Edit Item", title());
        clicks(8, 18);
        assertEquals("Set Time 3", title());
    }

    @Test
    void setTimeStepsStopAtZero() {
        // Slot 10 opens set 1 and 18 its time; slots 16, 11 and 14 add 3600, subtract 60 and add 1
        // to whatever data.yml held.
        clicks(10, 18, 16, 11, 14);
        assertEquals(3661, saved("data.yml").getInt("Set1Time"));
        // From 3661, two clicks on slot 10 give 61 and then 0, not a negative time.
        clicks(10, 10);
        assertEquals(0, saved("data.yml").getInt("Set1Time"));
        clicks(26);
        assertEquals("Set Configuration 1", title());
    }

    @Test
    void priceAndSellStepsStopAtZero() {
        product("Set1.Slot0.item1", Material.DIAMOND, 0, 0);
        // Set 1, product slot 0, then its price: slot 16 adds 1000 and slot 12 subtracts 1, so
        // 999.
        clicks(10, 0, 0, 16, 12);
        assertEquals(999, saved("products.yml").getInt("Set1.Slot0.item1.price"));
        // Slot 9 subtracts 10000, and the price stops at 0.
        clicks(9);
        assertEquals(0, saved("products.yml").getInt("Set1.Slot0.item1.price"));
        // 22 returns to Edit Item, 2 opens the sell price, and 17 adds 10000.
        clicks(22, 2, 17);
        assertEquals(10000, saved("products.yml").getInt("Set1.Slot0.item1.sell"));
        assertEquals("Edit Item Sell Price", title());
    }

    @Test
    void commandsAreAddedFromChatListedAndRemoved() {
        product("Set1.Slot0.item1", Material.DIAMOND, 0, 0);
        // Slot 6 opens Item Commands, and 1 asks for a command and closes the menu, so the
        // player's own crafting view is open.
        clicks(10, 0, 6, 1);
        assertEquals("Crafting", title());
        // The command is stored without its leading slash.
        answer("/give {player} gold");
        assertEquals("Item Commands", title());
        assertEquals(List.of("give {player} gold"), saved("products.yml").getStringList("Set1.Slot0.item1.commands"));
        // 5 lists commands in chat behind the plugin prefix, 3 removes the last one, and 7
        // returns.
        clicks(5);
        assertEquals("ItemShop > /give {player} gold", lastMessage());
        clicks(3);
        assertEquals(List.of(), saved("products.yml").getStringList("Set1.Slot0.item1.commands"));
        clicks(7);
        assertEquals("Edit Item", title());
    }

    @Test
    void shopSettingsChangeScrollTimeBackgroundAndName() {
        // 21 opens Shop Settings and 4 the scroll time; each click on 5 adds 1.
        clicks(21, 4, 5, 5);
        assertEquals(5, saved("config.yml").getInt("itemScrollTime"));
        assertEquals("[+] 1 Second", ChatColor.stripColor(top().getItem(5).getItemMeta().getDisplayName()));
        // From 5, five clicks on 3 go to 4, 3, 2 and 1, and the last stays at 1.
        clicks(3, 3, 3, 3, 3);
        assertEquals(1, saved("config.yml").getInt("itemScrollTime"));

        // 8 and 2 reach the background menu; panes put in slot 4 and left there come back through
        // onClose when it closes.
        clicks(8, 2);
        player.setItemOnCursor(new ItemStack(Material.RED_STAINED_GLASS_PANE, 2));
        clicks(4);
        player.closeInventory();
        assertEquals(new ItemStack(Material.RED_STAINED_GLASS_PANE, 2).serialize(), player.getInventory().getItem(0).serialize());
        player.getInventory().setItem(0, null);
        command("itemshop edit");
        clicks(21, 2);
        player.setItemOnCursor(new ItemStack(Material.BLUE_STAINED_GLASS_PANE, 3));
        // Saving stores a single pane but gives all 3 back to the player, and only once, although
        // the background menu also closes when Shop Settings opens.
        clicks(4, 8);
        assertEquals(new ItemStack(Material.BLUE_STAINED_GLASS_PANE).serialize(), saved("config.yml").getItemStack("background").serialize());
        assertEquals(3, player.getInventory().getItem(0).getAmount());
        assertEquals("Shop Settings", title());

        // Slot 6 asks for the name; the answer is saved and becomes the prefix of later messages.
        clicks(6);
        answer("Bazaar");
        assertEquals("Bazaar", saved("config.yml").getString("pluginName"));
        assertEquals("Shop Settings", title());
        command("itemshop");
        // The shop's top row now shows the saved background.
        assertEquals(Material.BLUE_STAINED_GLASS_PANE, top().getItem(0).getType());
        command("itemshop set 9");
        assertTrue(lastMessage().startsWith("Bazaar > "));
    }

    @Test
    void iconCreatorRenamesAddsLoreAndGlows() {
        // With slot 13 empty, slot 9 does nothing, so no prompt is sent.
        clicks(4, 9);
        assertTrue(player.messages.isEmpty());
        player.setItemOnCursor(new ItemStack(Material.PAPER));
        // Slot 13 takes the paper, and 9 asks for a name.
        clicks(13, 9);
        answer("&bTicket");
        clicks(11);
        answer("One use");
        clicks(11);
        answer("Two uses");
        // 15 drops the last lore line, "Two uses", and 17 adds the enchant with its hiding flag.
        clicks(15, 17);
        ItemMeta meta = top().getItem(13).getItemMeta();
        assertEquals(ChatColor.AQUA + "Ticket", meta.getDisplayName());
        assertEquals(List.of("One use"), meta.getLore());
        assertTrue(meta.hasEnchant(Enchantment.DURABILITY) && meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        // 17 again removes the enchant; 22 goes back, and closing the Icon Creator returns the
        // paper to the player's first slot.
        clicks(17, 22);
        assertEquals("ItemShop Configuration", title());
        assertFalse(player.getInventory().getItem(0).getItemMeta().hasEnchant(Enchantment.DURABILITY));
        assertEquals(ChatColor.AQUA + "Ticket", player.getInventory().getItem(0).getItemMeta().getDisplayName());
    }
}
