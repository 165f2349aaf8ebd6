package me.ValbeDor.ItemShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ItemShopTest extends ServerTest {
    @Test
    void enablingWritesTheDefaultFiles() {
        // Each file is read back from disk rather than through plugin.cfg, so enabling alone must
        // have saved all four.
        File data = plugin.getDataFolder();
        assertEquals("none", YamlConfiguration.loadConfiguration(new File(data, "products.yml")).getString("Set7.Slot8.item2.item"));
        assertEquals("Item Shop", YamlConfiguration.loadConfiguration(new File(data, "messages.yml")).getString("ShopGUIName"));
        assertEquals(120, YamlConfiguration.loadConfiguration(new File(data, "data.yml")).getInt("Set1Time"));
        assertEquals(3, YamlConfiguration.loadConfiguration(new File(data, "config.yml")).getInt("itemScrollTime"));
    }

    @Test
    void shopShowsPricesCountsDownAndScrolls() {
        product("Set1.Slot0.item1", Material.DIAMOND, 50, 20);
        product("Set1.Slot0.item2", Material.EMERALD, 5, 2);
        product("Set1.Slot1.item1", Material.APPLE, 1, 0);
        player.permissions.add("itemshop.access");
        command("itemshop");
        assertEquals("Item Shop", player.getOpenInventory().getTitle());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, top().getItem(26).getType());
        // Product SlotN shows at window slot 9 + N, so Slot0 is at 9 and Slot1 at 10; colours are
        // stripped before the lore is compared.
        List<String> lore = top().getItem(9).getItemMeta().getLore();
        assertEquals(List.of("Cost: $50", "Sell: $20"), List.of(ChatColor.stripColor(lore.get(0)), ChatColor.stripColor(lore.get(1))));
        // Set1Time defaults to 120 s, so just after opening the countdown reads 00:02:00, or
        // 00:01:xx once a second has passed.
        assertTrue(lore.get(2).matches(".*Time Left: .*00:0[12]:\\d\\d"), lore.get(2));
        assertNull(top().getItem(11));

        // 3,725,000 ms is 1 h 2 min 5 s, so after 20 ticks (one second) the lore must read
        // 01:02:04 or 01:02:05.
        plugin.expiration.put(1, (int) System.currentTimeMillis() + 3725_000);
        tick(20);
        assertTrue(top().getItem(9).getItemMeta().getLore().get(2).matches(".*01:02:0[45]"));
        // Sixty ticks in all make three seconds, the default itemScrollTime, so Slot0 has moved to
        // its second item while the single-item Slot1 keeps the apple.
        tick(40);
        assertEquals(Material.EMERALD, top().getItem(9).getType());
        assertEquals(Material.APPLE, top().getItem(10).getType());
    }

    @Test
    void shopNeedsTheAccessPermissionAndAPlayer() {
        command("itemshop");
        assertEquals("ItemShop > You don't have permission", lastMessage());
        assertEquals("Crafting", player.getOpenInventory().getTitle());
        server.dispatchCommand(server.getConsoleSender(), "itemshop");
        assertEquals(ChatColor.RED + "Console cannot open itemshop", server.getConsoleSender().messages.get(0));
    }

    @Test
    void expiredSetGivesWayToTheNextEnabledSet() {
        plugin.cfg.getData().set("Set3Time", 60);
        product("Set3.Slot4.item1", Material.BREAD, 1, 1);
        player.permissions.add("itemshop.access");
        command("itemshop");
        // Once Set 1 expires, the next second of ticks must leave key 3 alone in expiration and
        // show Set 3's Slot4 at window slot 13.
        plugin.expiration.put(1, (int) System.currentTimeMillis());
        tick(20);
        assertEquals(Set.of(3), plugin.expiration.keySet());
        assertEquals(Material.BREAD, top().getItem(13).getType());
        plugin.expiration.put(3, (int) System.currentTimeMillis());
        tick(20);
        assertEquals(Set.of(1), plugin.expiration.keySet());
    }

    @Test
    void setCommandSwitchesAndRefreshesTheSet() {
        player.op = true;
        command("itemshop set 4");
        assertEquals("ItemShop > ItemShop changed to Set 4", lastMessage());
        // 8 is outside 1-7 and "four" is not a number; both get the same reply and leave Set 4 as
        // the only key.
        command("itemshop set 8");
        assertEquals("ItemShop > Invalid Number. Use /itemshop set [1-7]", lastMessage());
        command("itemshop set four");
        assertEquals("ItemShop > Invalid Number. Use /itemshop set [1-7]", lastMessage());
        assertEquals(Set.of(4), plugin.expiration.keySet());
        // Refresh restarts the timer from Set4Time in seconds: 30 s gives an expiry 30,000 ms
        // ahead, less the few milliseconds before it is read.
        plugin.cfg.getData().set("Set4Time", 30);
        command("itemshop set refresh");
        int left = plugin.expiration.get(4) - (int) System.currentTimeMillis();
        assertTrue(left > 29_000 && left <= 30_000, "" + left);
    }

    @Test
    void reloadPicksUpHandEdits() throws Exception {
        File messages = new File(plugin.getDataFolder(), "messages.yml");
        // Quoted because a YAML scalar that starts with & would be read as an anchor.
        Files.writeString(messages.toPath(), Files.readString(messages.toPath()).replace("ShopGUIName: Item Shop", "ShopGUIName: '&aBazaar'"));
        // The reload reply already carries the new "Market" prefix, so the files are read before
        // that reply is sent.
        Files.writeString(new File(plugin.getDataFolder(), "config.yml").toPath(), "itemScrollTime: 3\npluginName: Market\n");
        player.op = true;
        command("itemshop reload");
        assertEquals("Market > Configuration reloaded", lastMessage());
        command("itemshop");
        assertEquals(ChatColor.GREEN + "Bazaar", player.getOpenInventory().getTitle());
    }

    @Test
    void editOpensTheMenuAndOtherArgumentsGiveUsage() {
        command("itemshop edit");
        assertEquals("ItemShop > You don't have permission", lastMessage());
        player.op = true;
        command("itemshop edit");
        assertEquals("ItemShop Configuration", player.getOpenInventory().getTitle());
        // An unknown single argument, two arguments not starting with set, and three arguments
        // each get a different usage line.
        command("itemshop shop");
        assertEquals("ItemShop > Use /itemshop edit", lastMessage());
        command("itemshop buy 1");
        assertEquals("ItemShop > Use /itemshop set refresh", lastMessage());
        command("itemshop set 1 2");
        assertEquals("ItemShop > Use /itemshop or /itemshop edit", lastMessage());
    }
}
