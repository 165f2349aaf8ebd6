/*
 * Turns clicks in the /itemshop edit menus into changes of products.yml, data.yml and config.yml.
 * Each change is saved, and the menu that Edit builds is reopened so it shows the new value. Menus
 * are told apart by title with any trailing number cut off. That number, or the numbers in an info
 * pane's lore, name the set, slot and item being edited. Text input goes through chat: prompt
 * records what the next line answers and closes the menu. onChat takes that key off the map and
 * hands the line to answer on the server thread, which applies it and reopens a menu. The Icon
 * Creator's item waits in icons between its prompt and the answer.
 */
package me.ValbeDor.ItemShop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The editor: clicks in the menus of /itemshop edit, known by their titles (the Icon Creator by
 * its holder), and the chat lines that answer its prompts. Clicks in these menus are cancelled
 * unless a slot takes an item; clicks in the player's own inventory are not. Every change is saved
 * at once and the menu reopens showing it.
 */
public class EditListener implements Listener {
    // Price steps of slots 9 to 17 and set time steps (seconds) of slots 10 to 16; 13 is the item or clock.
    private static final int[] PRICE_STEPS = {-10000, -1000, -100, -1, 0, 1, 100, 1000, 10000};
    /**
     * The index is slot minus 10, so slot 10 subtracts an hour and slot 16 adds one; index 3,
     * which is slot 13, is never used as a step.
     */
    private static final int[] TIME_STEPS = {-3600, -60, -1, 0, 1, 60, 3600};
    private ItemShop plugin;
    /**
     * Builds every menu that this listener opens.
     */
    private Edit edit;
    // What a player's next chat line answers: "name", "rename", "lore" or the products.yml path of a command list.
    private Map<Player, String> prompts = new ConcurrentHashMap<Player, String>();
    // The Icon Creator's item while its player types.
    private Map<Player, ItemStack> icons = new ConcurrentHashMap<Player, ItemStack>();
    public EditListener(ItemShop plugin) {
        this.plugin = plugin;
        this.edit = new Edit(plugin);
    }
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Inventory top = event.getView().getTopInventory();
        String title = event.getView().getTitle();
        // Raw slots count the top inventory first, so any value at or above its size lies in the
        // player's own inventory.
        int slot = event.getRawSlot();
        Player player = (Player) event.getWhoClicked();
        FileConfiguration products = plugin.cfg.getProducts();
        // Such clicks are left uncancelled, so the player can still move their own items while a
        // menu is open.
        if (slot >= top.getSize()) return;
        if (top.getHolder() instanceof IconCreator) {
            // Slot 13 holds the item being designed, so clicks there stay uncancelled to let the
            // player put it in or take it out.
            if (slot == 13) return;
            event.setCancelled(true);
            iconCreator(player, top, slot);
            return;
        }
        // Cutting a trailing space and digits lets "Set Configuration 7" and "Set Time 3" match
        // one case each; numbers(title) later reads the set back out.
        switch (title.replaceAll(" \\d+$", "")) {
        case "ItemShop Configuration":
            event.setCancelled(true);
            // Slots 10 to 16 stand for sets 1 to 7, so slot 16 opens set 7.
            if (slot > 9 && slot < 17) player.openInventory(edit.editSet(slot - 9));
            else if (slot == 21) player.openInventory(edit.shopSettings());
            else if (slot == 4) player.openInventory(new IconCreator(plugin).createIcon());
            break;
        case "Set Configuration":
            event.setCancelled(true);
            // The first two rows are product slots. Column slot % 9 is the product slot and row
            // slot / 9 + 1 is the item, so slot 11 edits Slot2 item2 and slot 2 edits Slot2 item1.
            if (slot < 18) editSet(player, event, numbers(title)[0], slot % 9, slot / 9 + 1);
            else if (slot == 18) player.openInventory(edit.changeTime(numbers(title)[0]));
            else if (slot == 26) player.openInventory(edit.editMenu());
            break;
        case "Set Time":
            event.setCancelled(true);
            int set = numbers(title)[0];
            if (slot > 9 && slot < 17 && slot != 13) {
                String path = "Set" + set + "Time";
                // A set time never goes below 0: from 61 seconds, slot 10 gives max(0, 61 - 3600)
                // = 0.
                plugin.cfg.getData().set(path, Math.max(0, plugin.cfg.getData().getInt(path) + TIME_STEPS[slot - 10]));
                plugin.cfg.saveData();
                player.openInventory(edit.changeTime(set));
            } else if (slot == 26) player.openInventory(edit.editSet(set));
            break;
        case "Edit Item":
            event.setCancelled(true);
            // product returns {set, slot, item}. editPrice, editSell and editItem take (slot,
            // item, set), while editCommands and editSet take the set first.
            int[] item = product(top, 4);
            if (slot == 0) player.openInventory(edit.editPrice(item[1], item[2], item[0]));
            else if (slot == 2) player.openInventory(edit.editSell(item[1], item[2], item[0]));
            else if (slot == 6) player.openInventory(edit.editCommands(item[0], item[1], item[2]));
            else if (slot == 8) player.openInventory(edit.editSet(item[0]));
            break;
        case "Edit Item Price":
        case "Edit Item Sell Price":
            event.setCancelled(true);
            int[] priced = product(top, 4);
            boolean sell = title.equals("Edit Item Sell Price");
            if (slot == 22) player.openInventory(edit.editItem(priced[1], priced[2], priced[0]));
            else if (slot > 8 && slot < 18 && slot != 13) {
                // Slot minus 9 indexes PRICE_STEPS: from 0, slot 16 adds 1000 and slot 12
                // subtracts 1, giving 999. A price or sell price is floored at 0 like the set
                // time.
                String path = "Set" + priced[0] + ".Slot" + priced[1] + ".item" + priced[2] + (sell ? ".sell" : ".price");
                products.set(path, Math.max(0, products.getInt(path) + PRICE_STEPS[slot - 9]));
                plugin.cfg.saveProducts();
                player.openInventory(sell ? edit.editSell(priced[1], priced[2], priced[0]) : edit.editPrice(priced[1], priced[2], priced[0]));
            }
            break;
        case "Item Commands":
            event.setCancelled(true);
            // In this menu the info pane sits in slot 0 rather than slot 4.
            int[] commanded = product(top, 0);
            // The path itself becomes the prompt key. answer tells it apart from "name", "rename"
            // and "lore", and parses it back into set, slot and item.
            String path = "Set" + commanded[0] + ".Slot" + commanded[1] + ".item" + commanded[2] + ".commands";
            List<String> commands = products.getStringList(path);
            if (slot == 1) prompt(player, path, "Type the command in chat, {player} for the buyer");
            else if (slot == 3 && !commands.isEmpty()) {
                // Removes only the newest command; slot 3 does nothing when the list is empty.
                commands.remove(commands.size() - 1);
                products.set(path, commands);
                plugin.cfg.saveProducts();
                player.openInventory(edit.editCommands(commanded[0], commanded[1], commanded[2]));
            } else if (slot == 5) {
                // Listing leaves the menu open and puts a slash in front of each command, since
                // commands are stored without one.
                if (commands.isEmpty()) send(player, ChatColor.RED + "No assigned commands");
                for (String command : commands) send(player, "/" + command);
            } else if (slot == 7) player.openInventory(edit.editItem(commanded[1], commanded[2], commanded[0]));
            break;
        case "Shop Settings":
            event.setCancelled(true);
            if (slot == 2) player.openInventory(edit.changeBackground());
            else if (slot == 4) player.openInventory(edit.changeScrollTime());
            else if (slot == 6) prompt(player, "name", "Type the plugin name in chat");
            else if (slot == 8) player.openInventory(edit.editMenu());
            break;
        case "ItemShop Background":
            // Slot 4 is where the player drops the new background, so that click is let through.
            if (slot == 4) return;
            event.setCancelled(true);
            if (slot != 8) return;
            ItemStack chosen = top.getItem(4);
            if (chosen != null) {
                // The config keeps a one-item copy, while the full stack goes back to the player.
                ItemStack background = chosen.clone();
                background.setAmount(1);
                plugin.getConfig().set("background", background);
                plugin.saveConfig();
                // Slot 4 must be emptied before the settings menu opens: opening it closes this
                // view, and onClose would otherwise hand the same stack back a second time.
                top.setItem(4, null);
                player.getInventory().addItem(chosen);
            }
            player.openInventory(edit.shopSettings());
            break;
        case "ItemShop Scroll Time":
            event.setCancelled(true);
            if (slot == 3 || slot == 5) {
                // slot - 4 is -1 for slot 3 and +1 for slot 5. The floor of 1 keeps itemScrollTime
                // usable as the divisor in ItemShop.runnable, where 0 would throw.
                plugin.getConfig().set("itemScrollTime", Math.max(1, plugin.getConfig().getInt("itemScrollTime") + slot - 4));
                plugin.saveConfig();
                player.openInventory(edit.changeScrollTime());
            } else if (slot == 8) player.openInventory(edit.shopSettings());
            break;
        }
    }
    /**
     * A product slot of the set editor: with an item on the cursor a copy is stored (in item1 and
     * item2 both where the slot shows the barrier); otherwise a left click opens the item menu and
     * a right click deletes the product.
     */
    private void editSet(Player player, InventoryClickEvent event, int set, int slot, int itemNumber) {
        FileConfiguration products = plugin.cfg.getProducts();
        String directory = "Set" + set + ".Slot" + slot + ".item";
        // getItemStack gives null for a product stored as "none", so empty means the clicked item
        // has no product yet.
        boolean empty = products.getItemStack(directory + itemNumber + ".item") == null;
        ItemStack cursor = event.getCursor();
        if (cursor != null && cursor.getType() != Material.AIR) {
            // i runs over item1 and item2. An empty product gets the cursor copy in both: diamonds
            // placed on slot 2 become Slot2 item1 and item2, and an emerald then placed on slot 11
            // replaces item2 alone.
            for (int i = 1; i < 3; i++) {
                if (empty || i == itemNumber) products.set(directory + i + ".item", cursor.clone());
            }
        } else if (empty) {
            // An empty product clicked with an empty cursor changes nothing, so nothing is saved
            // or reopened.
            return;
        } else if (event.isLeftClick()) {
            player.openInventory(edit.editItem(slot, itemNumber, set));
            return;
        } else {
            // Deleting writes "none" and zeros rather than removing the keys, which is the form
            // that reads back as an empty product.
            products.set(directory + itemNumber + ".item", "none");
            products.set(directory + itemNumber + ".price", 0);
            products.set(directory + itemNumber + ".sell", 0);
            products.set(directory + itemNumber + ".commands", "none");
        }
        plugin.cfg.saveProducts();
        player.openInventory(edit.editSet(set));
    }
    /**
     * The Icon Creator's buttons, which work on the item in slot 13.
     */
    private void iconCreator(Player player, Inventory top, int slot) {
        ItemStack item = top.getItem(13);
        // Back works even with slot 13 empty; every other button needs an item there.
        if (slot == 22) player.openInventory(edit.editMenu());
        if (item == null || slot == 22) return;
        ItemMeta meta = item.getItemMeta();
        if (slot == 9 || slot == 11) {
            // The item is parked in icons and slot 13 is emptied, so the close that prompt causes
            // does not hand it back through onClose. answer later puts it into a new Icon Creator.
            icons.put(player, item);
            top.setItem(13, null);
            prompt(player, slot == 9 ? "rename" : "lore", slot == 9 ? "Type the new name in chat" : "Type the lore line in chat");
            return;
        } else if (slot == 15 && meta.hasLore()) {
            List<String> lore = meta.getLore();
            // Removes only the last lore line.
            lore.remove(lore.size() - 1);
            meta.setLore(lore);
        } else if (slot == 17 && meta.hasEnchant(Enchantment.DURABILITY)) {
            meta.removeEnchant(Enchantment.DURABILITY);
            meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
        } else if (slot == 17) {
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        // Changes to meta only reach the item once the meta is set back on it.
        item.setItemMeta(meta);
    }
    /**
     * An item left in the Icon Creator or in the background slot goes back to its player.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Inventory inv = event.getInventory();
        // -1 marks any other menu, where nothing is returned.
        int slot = inv.getHolder() instanceof IconCreator ? 13 : event.getView().getTitle().equals("ItemShop Background") ? 4 : -1;
        if (slot != -1 && inv.getItem(slot) != null) {
            event.getPlayer().getInventory().addItem(inv.getItem(slot));
        }
    }
    /**
     * A chat line that answers a prompt is not broadcast; as this event is not on the server
     * thread, the answer is applied and the menu reopened there.
     */
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // remove rather than get, so each prompt takes exactly one chat line; a player with no
        // prompt chats normally.
        String prompt = prompts.remove(player);
        if (prompt == null) return;
        event.setCancelled(true);
        String line = event.getMessage();
        // The line is captured now and applied in a task on the server thread, where menus and
        // config are changed.
        Bukkit.getScheduler().runTask(plugin, () -> answer(player, prompt, line));
    }
    private void answer(Player player, String prompt, String line) {
        if (prompt.equals("name")) {
            // plugin.name is the prefix of every send message, so the new name shows at once as
            // well as being saved.
            plugin.name = line;
            plugin.getConfig().set("pluginName", line);
            plugin.saveConfig();
            player.openInventory(edit.shopSettings());
        } else if (prompt.equals("rename") || prompt.equals("lore")) {
            ItemStack item = icons.remove(player);
            ItemMeta meta = item.getItemMeta();
            // '&' codes become colours, so "&bTicket" shows in aqua.
            String text = ChatColor.translateAlternateColorCodes('&', line);
            if (prompt.equals("rename")) {
                meta.setDisplayName(text);
            } else {
                // A new lore line goes last, after any existing lines.
                List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
                lore.add(text);
                meta.setLore(lore);
            }
            item.setItemMeta(meta);
            // A fresh Icon Creator is built and the item is put back in slot 13, where it was
            // before the prompt.
            Inventory inv = new IconCreator(plugin).createIcon();
            inv.setItem(13, item);
            player.openInventory(inv);
        } else {
            List<String> commands = plugin.cfg.getProducts().getStringList(prompt);
            // One leading slash is dropped, so "/give {player} gold" is stored as "give {player}
            // gold".
            commands.add(line.startsWith("/") ? line.substring(1) : line);
            plugin.cfg.getProducts().set(prompt, commands);
            plugin.cfg.saveProducts();
            // The path Set1.Slot0.item1.commands yields {1, 0, 1}.
            int[] item = numbers(prompt);
            player.openInventory(edit.editCommands(item[0], item[1], item[2]));
        }
    }
    private void prompt(Player player, String prompt, String question) {
        // The key is stored before the menu closes, and the player's next chat line answers it.
        prompts.put(player, prompt);
        player.closeInventory();
        send(player, question);
    }
    private void send(Player player, String text) {
        player.sendMessage(ChatColor.GOLD + plugin.name + " > " + ChatColor.YELLOW + text);
    }
    /**
     * The whole numbers in a text, in order: a menu title, a products.yml path or an info pane's lore.
     */
    private int[] numbers(String text) {
        // Every run of non-digits becomes one space, so "Set3.Slot2.item1.commands" gives {3, 2,
        // 1}. Minus signs are dropped, and a text with no digit throws NumberFormatException.
        return Arrays.stream(text.replaceAll("\\D+", " ").trim().split(" ")).mapToInt(Integer::parseInt).toArray();
    }
    /**
     * The set, slot and item numbers on the info pane of a menu that edits one product.
     */
    private int[] product(Inventory inv, int slot) {
        // Colour codes are stripped first so their digits are not read as numbers. The lore's
        // first three numbers must be set, slot and item, in that order.
        return numbers(ChatColor.stripColor(String.join(" ", inv.getItem(slot).getItemMeta().getLore())));
    }
}
