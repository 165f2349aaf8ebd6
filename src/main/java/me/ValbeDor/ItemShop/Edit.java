/*
 * Builds the chest-style inventory menus for the ItemShop configuration editor. These are the main
 * menu, the per-set product grid, a set's timer, the per-item menu, the buy and sell price
 * steppers, shop settings, the background picker, the scroll-time stepper and the command list.
 * Each public method creates a fresh inventory with no holder and a fixed title, then fills chosen
 * slots by asking a private or public icon builder for the ItemStack at that slot number. Icon
 * text is read from plugin.cfg.getProducts(), plugin.cfg.getData() and plugin.getConfig() at build
 * time, so a menu shows the values as of when it was opened. No method here writes any
 * configuration value.
 */
package me.ValbeDor.ItemShop;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stateless apart from the plugin reference, so one instance can build any number of menus. Every
 * call returns a new Inventory.
 */
public class Edit {

	/**
	 * Used only to reach plugin.cfg (products and set data) and plugin.getConfig() (scroll time)
	 * when labelling icons.
	 */
	ItemShop plugin;
	public Edit(ItemShop plugin) {
		this.plugin = plugin;
	}
	/**
	 * Three-row (27-slot) main menu: seven set buttons across the middle row, shop settings at 21,
	 * the wiki map at 23 and the custom-icon button at 4.
	 */
	public Inventory editMenu() {

		Inventory inv = Bukkit.createInventory(null, 27, "ItemShop Configuration");


		// Slots 10 through 16 inclusive become set buttons; editMenuIcons turns slot 10 into "Set
		// 1" and slot 16 into "Set 7".
		for(int i = 10; i < 17; i++) {
			inv.setItem(i, editMenuIcons(i));
		}

		// editMenuSettings picks the icon purely by slot number, so these three calls must pass
		// exactly 21, 23 and 4.
		inv.setItem(21, editMenuSettings(21));
		inv.setItem(23, editMenuSettings(23));
		inv.setItem(4, editMenuSettings(4));

		return inv;
	}

	/**
	 * The set number shown is slot - 9, so this only yields sensible labels for the middle-row
	 * slots 10 to 16.
	 */
	private ItemStack editMenuIcons(int slot) {
		ItemStack item = new ItemStack(Material.ENDER_CHEST);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Set " + (slot-9));
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Add and edit products");
		lore.add(ChatColor.GRAY + "Click here");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Slot 21 gives the settings pickaxe and slot 4 the custom-icon eye. Every other slot,
	 * including 23, falls through to the "Wiki" map.
	 */
	private ItemStack editMenuSettings(int slot) {
		if(slot == 21) {
			ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Shop Settings");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Change background and time");
			lore.add(ChatColor.GRAY + "Click here");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		if(slot == 4) {
			ItemStack item = new ItemStack(Material.ENDER_EYE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Create Custom Icon");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Create icon for shop");
			lore.add(ChatColor.YELLOW + "Useful for non-physical");
			lore.add(ChatColor.YELLOW + "rewards like kits and ranks");
			meta.setLore(lore);
			// A hidden Unbreaking enchant makes the icon glint without listing the enchant. The
			// true argument lets addEnchant ignore the normal level limits.
			meta.addEnchant(Enchantment.DURABILITY, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			item.setItemMeta(meta);
			return item;
		}

		ItemStack item = new ItemStack(Material.MAP);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Wiki");
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "See more information");
		lore.add(ChatColor.GRAY + "In Progress");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Product grid for one set: top row holds each slot's first item, middle row the second item,
	 * slot 18 the timer button and slot 26 the way back. Every other bottom-row slot stays empty.
	 */
	public Inventory editSet(int set) {
		Inventory inv = Bukkit.createInventory(null, 27, "Set Configuration " + set);


		// editSetIcons returns null for slots 19 to 25, and the check skips those so they are left
		// empty.
		for(int j = 0; j < 27; j++) {

			if(editSetIcons(j, set) != null)
				inv.setItem(j, editSetIcons(j, set));
		}

		return inv;
	}

	/**
	 * Maps a grid slot to a stored product or a placeholder. Slots 0-8 read products path
	 * SetN.SlotK.item1 with K = slot, while slots 9-17 read SetN.SlotK.item2 with K = slot - 9.
	 * Slots 18 and 26 are fixed buttons, and anything else returns null.
	 */
	private ItemStack editSetIcons(int slot, int set) {

		// The barrier placeholder and its instructional lore are prepared first. They are
		// returned, with a name added, only when no product is stored at the slot's path.
		ItemStack item = new ItemStack(Material.BARRIER);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.RED + "No item assigned");
		lore.add(ChatColor.YELLOW + "Drop item here");
		lore.add(ChatColor.GRAY + "Item will fill both bottom and top slots.");
		lore.add(ChatColor.GRAY + "This is necessary if you only want one");
		lore.add(ChatColor.GRAY + "item listed on shop in that slot.");
		lore.add(ChatColor.WHITE + "Drop an item on the top or bottom");
		lore.add(ChatColor.WHITE + "over the duplicated item to add a");
		lore.add(ChatColor.WHITE + "second item that rotates in that slot.");
		meta.setLore(lore);

		// Top row: slot 0 maps to Slot0 and slot 8 to Slot8, always the item1 entry.
		if(slot > -1 && slot < 9) {
			// For set 2 and slot 3 the three keys are Set2.Slot3.item1.item, .price and .sell.
			String directory = "Set" + set + ".Slot" + slot + ".item1.item";
			String directoryPrice = "Set" + set + ".Slot" + slot + ".item1.price";
			String directorySell = "Set" + set + ".Slot" + slot + ".item1.sell";

			// A product exists only if an ItemStack is stored at the .item key. Otherwise the
			// barrier named "First Item" is shown.
			if(plugin.cfg.getProducts().getItemStack(directory) != null) {
				// The display copy starts from just the stored type and amount. Any name or lore
				// comes only from the meta copied in below.
				item = new ItemStack(plugin.cfg.getProducts().getItemStack(directory).getType(), plugin.cfg.getProducts().getItemStack(directory).getAmount());

				// Stays false unless the stored lore already contains the editor's "Left-Click"
				// line. In that case the cost and instruction lines are not appended again.
				boolean hasEditorLore = false;
				List<String> loreEdit;

				// Without stored meta, meta still holds the barrier's meta. Its lore is replaced
				// by loreEdit below, so only the editor lines end up on the item.
				if(plugin.cfg.getProducts().getItemStack(directory).hasItemMeta()) {
					if(plugin.cfg.getProducts().getItemStack(directory).getItemMeta().hasLore()) {
						// Reusing the stored meta keeps the product's own name and enchants on the
						// editor icon.
						meta = plugin.cfg.getProducts().getItemStack(directory).getItemMeta();


						for(String line: plugin.cfg.getProducts().getItemStack(directory).getItemMeta().getLore()) {

							// Colour codes are stripped and case ignored, so the match is on the
							// plain text "Left-Click: Edit Buy/Sell Price, Commands" alone.
							if(ChatColor.stripColor(line).equalsIgnoreCase("Left-Click: Edit Buy/Sell Price, Commands"))
								hasEditorLore = true;
						}

						// The product's existing lore is kept and the editor lines, if needed, are
						// appended after it.
						loreEdit = plugin.cfg.getProducts().getItemStack(directory).getItemMeta().getLore();
					}
					else {
						// Meta with no lore: keep the name and other meta but start the lore list
						// empty.
						meta = plugin.cfg.getProducts().getItemStack(directory).getItemMeta();
						loreEdit = new ArrayList<String>();
					}
				}
				else
					loreEdit = new ArrayList<String>();

				// Cost and Sell read the .price and .sell keys with getInt, so they show whole
				// numbers.
				if(!hasEditorLore){
					loreEdit.add(ChatColor.GOLD + "Cost: " + ChatColor.YELLOW + "$" +  plugin.cfg.getProducts().getInt(directoryPrice));
					loreEdit.add(ChatColor.GOLD + "Sell: " + ChatColor.YELLOW + "$" +  plugin.cfg.getProducts().getInt(directorySell));
					loreEdit.add(ChatColor.GREEN + "Left-Click: " + ChatColor.YELLOW + "Edit Buy/Sell Price, Commands");
					loreEdit.add(ChatColor.RED + "Right-Click: " + ChatColor.YELLOW + "Delete Item");
					loreEdit.add(ChatColor.GRAY + "------------");
					loreEdit.add(ChatColor.YELLOW + "Place new item here");
					loreEdit.add(ChatColor.YELLOW + "to add scroll effect");
					loreEdit.add(ChatColor.GOLD + "Edit price and commands");
					loreEdit.add(ChatColor.GOLD + "on top item only if only");
					loreEdit.add(ChatColor.GOLD + "placing one item in slot");
				}

				// The combined lore replaces whatever meta held, including the barrier text when
				// meta is still the placeholder's.
				meta.setLore(loreEdit);
				item.setItemMeta(meta);
				return item;
			}

			// Empty top-row slot: the barrier with instructions, named "First Item".
			meta.setDisplayName(ChatColor.GOLD + "First Item");
			item.setItemMeta(meta);
			return item;

		}
		else if(slot > 8 && slot < 18) {
			// Middle row: slot 9 maps to Slot0 and slot 17 to Slot8, always the item2 entry. For
			// slot 12 in set 2 the key is Set2.Slot3.item2.item.
			String directory = "Set" + set + ".Slot" + (slot-9) + ".item2.item";
			String directoryPrice = "Set" + set + ".Slot" + (slot-9) + ".item2.price";
			String directorySell = "Set" + set + ".Slot" + (slot-9) + ".item2.sell";

			// Same build as the top row, only reading the item2 keys.
			if(plugin.cfg.getProducts().getItemStack(directory) != null) {
				item = new ItemStack(plugin.cfg.getProducts().getItemStack(directory).getType(), plugin.cfg.getProducts().getItemStack(directory).getAmount());


				boolean hasEditorLore = false;
				List<String> loreEdit;

				if(plugin.cfg.getProducts().getItemStack(directory).hasItemMeta()) {
					if(plugin.cfg.getProducts().getItemStack(directory).getItemMeta().hasLore()) {
						meta = plugin.cfg.getProducts().getItemStack(directory).getItemMeta();


						for(String line: plugin.cfg.getProducts().getItemStack(directory).getItemMeta().getLore()) {

							if(ChatColor.stripColor(line).equalsIgnoreCase("Left-Click: Edit Buy/Sell Price, Commands"))
								hasEditorLore = true;
						}

						loreEdit = plugin.cfg.getProducts().getItemStack(directory).getItemMeta().getLore();
					}
					else {
						meta = plugin.cfg.getProducts().getItemStack(directory).getItemMeta();
						loreEdit = new ArrayList<String>();
					}
				}
				else
					loreEdit = new ArrayList<String>();

				if(!hasEditorLore){
					loreEdit.add(ChatColor.GOLD + "Cost: " + ChatColor.YELLOW + "$" +  plugin.cfg.getProducts().getInt(directoryPrice));
					loreEdit.add(ChatColor.GOLD + "Sell: " + ChatColor.YELLOW + "$" +  plugin.cfg.getProducts().getInt(directorySell));
					loreEdit.add(ChatColor.GREEN + "Left-Click: " + ChatColor.YELLOW + "Edit Buy/Sell Price, Commands");
					loreEdit.add(ChatColor.RED + "Right-Click: " + ChatColor.YELLOW + "Delete Item");
					loreEdit.add(ChatColor.GRAY + "------------");
					loreEdit.add(ChatColor.YELLOW + "Place new item here");
					loreEdit.add(ChatColor.YELLOW + "to add scroll effect");
					loreEdit.add(ChatColor.GOLD + "Edit price and commands");
					loreEdit.add(ChatColor.GOLD + "on top item only if only");
					loreEdit.add(ChatColor.GOLD + "placing one item in slot");
				}
				meta.setLore(loreEdit);
				item.setItemMeta(meta);
				return item;
			}

			// Empty middle-row slot: the same barrier, named "Second Item".
			meta.setDisplayName(ChatColor.GOLD + "Second Item");
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 18) {
			// Slot 18 is replaced entirely, so the lore and meta prepared above are discarded for
			// this icon.
			item = new ItemStack(Material.CLOCK);
			meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Configure Time");
			lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Change expiration");
			lore.add(ChatColor.YELLOW + "Set to 0 to disable set");
			lore.add(ChatColor.GRAY + "Click here");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 26) {
			item = new ItemStack(Material.ENDER_CHEST);
			meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Back to Configuration");
			lore = new ArrayList<String>();
			lore.add(ChatColor.GRAY + "Click here");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else {
			// Null here is what makes editSet leave the slot empty.
			return null;
		}
	}

	/**
	 * Timer menu for one set: decrease buttons in 10-12, the current time in 13, increase buttons
	 * in 14-16 and the return button in 26.
	 */
	public Inventory changeTime(int set) {
		Inventory inv = Bukkit.createInventory(null, 27, "Set Time " + set);

		// changeTimeIcons is called with (set, slot), the reverse argument order of the other icon
		// builders.
		for(int i = 10; i < 17; i++) {
			inv.setItem(i, changeTimeIcons(set, i));
		}

		// Slot 26 matches none of the named cases in changeTimeIcons and so gets its fallback
		// return icon.
		inv.setItem(26, changeTimeIcons(set, 26));

		return inv;
	}

	/**
	 * Every call recomputes the time string from the data key "Set<n>Time", read as a whole number
	 * of seconds.
	 */
	private ItemStack changeTimeIcons(int set, int slot) {

		// Seconds are split into h:m:s. For 3725 that is hours = 3725/60/60 = 1, minutes =
		// (3725/60) % 60 = 62 % 60 = 2 and seconds = 3725 % 60 = 5.
		int hours = plugin.cfg.getData().getInt("Set" + set + "Time") / 60 / 60;
		int minutes = (plugin.cfg.getData().getInt("Set" + set + "Time") / 60) % 60;
		int seconds = plugin.cfg.getData().getInt("Set" + set + "Time") % 60;

		String time;


		// Each part is zero-padded to two digits, so 3725 reads "01:02:05". Hours are not capped,
		// so 100 hours prints as "100".
		if(hours > 9)
			time = hours + ":";
		else
			time = "0" + hours + ":";

		if(minutes > 9)
			time += minutes + ":";
		else
			time += "0" + minutes + ":";

		if(seconds > 9)
			time += seconds;
		else
			time += "0" + seconds;

		// Slots 10-12 subtract an hour, a minute or a second, and 14-16 add a second, a minute or
		// an hour. The two sides mirror around the clock in 13, largest steps outermost.
		if(slot == 13) {
			ItemStack item = new ItemStack(Material.CLOCK);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "Current Time: " + ChatColor.GRAY + time );
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 12) {
			ItemStack item = new ItemStack(Material.RED_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "[-] 1 Second");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Time: " + ChatColor.GRAY + time);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 11) {
			ItemStack item = new ItemStack(Material.RED_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "[-] 1 Minute");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Time: " + ChatColor.GRAY + time);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 10) {
			ItemStack item = new ItemStack(Material.RED_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "[-] 1 Hour");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Time: " + ChatColor.GRAY + time);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 14) {
			ItemStack item = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "[+] 1 Second");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Time: " + ChatColor.GRAY + time);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 15) {
			ItemStack item = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "[+] 1 Minute");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Time: " + ChatColor.GRAY + time);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 16) {
			ItemStack item = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "[+] 1 Hour");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Time: " + ChatColor.GRAY + time);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else {
			// Any slot not matched above, which changeTime uses only for 26, gets the return
			// button naming the set.
			ItemStack item = new ItemStack(Material.ENDER_CHEST);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Return to Set " + set);
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Click Here");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
	}
	/**
	 * Item menu for one product: slots 0, 2 and 6 open its price, sell price and command editors,
	 * slot 4 is the same info pane as in editPrice, and slot 8 returns to the set.
	 */
	public Inventory editItem(int slot, int itemNumber, int set) {
		// One-row menu for a single product, identified by set, slot and item number (1 or 2).
		Inventory inv = Bukkit.createInventory(null, 9, "Edit Item");

		inv.setItem(0, editItemIcons(Material.GOLD_INGOT, "Edit Buy Price"));
		inv.setItem(2, editItemIcons(Material.GOLD_NUGGET, "Edit Sell Price"));
		// Slot 4 reuses editPriceIcons' info pane, whose lore lists the set, slot and item being
		// edited.
		inv.setItem(4, editPriceIcons(4, slot, itemNumber, set));
		inv.setItem(6, editItemIcons(Material.PAPER, "Edit Commands"));
		inv.setItem(8, editItemIcons(Material.ENDER_CHEST, "Return to Set " + set));

		return inv;
	}

	/**
	 * Shared builder for the plain buttons: bold gold name and a single "Click Here" lore line.
	 */
	private ItemStack editItemIcons(Material material, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + name);
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.GRAY + "Click Here");
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	/**
	 * Buy-price stepper. The middle row has four decrease panes, the product itself in 13 and four
	 * increase panes, with the info pane at 4 and "Return to Item" at 22.
	 */
	public Inventory editPrice(int slot, int itemNumber, int set) {

		Inventory inv = Bukkit.createInventory(null, 27, "Edit Item Price");

		// editPriceIcons returns null for 13, so the loop leaves that slot for the product placed
		// in the next step.
		for(int i = 9; i < 18; i++) {
			if(editPriceIcons(i, slot, itemNumber, set) != null)
				inv.setItem(i, editPriceIcons(i, slot, itemNumber, set));

		}

		// The stored product ItemStack goes in the centre as shown, so it keeps its real meta
		// rather than the editor lore built in editSetIcons.
		inv.setItem(13, plugin.cfg.getProducts().getItemStack("Set" + set + ".Slot" + slot + ".item" + itemNumber + ".item"));

		// Slots 4 and 22 lie outside the 9-17 loop and are filled one at a time.
		inv.setItem(4, editPriceIcons(4, slot, itemNumber, set));
		inv.setItem(22, editPriceIcons(22, slot, itemNumber, set));

		return inv;
	}
	/**
	 * Same layout as editPrice, but the icons read the .sell key and the title differs.
	 */
	public Inventory editSell(int slot, int itemNumber, int set) {

		Inventory inv = Bukkit.createInventory(null, 27, "Edit Item Sell Price");

		for(int i = 9; i < 18; i++) {
			if(editSellIcons(i, slot, itemNumber, set) != null)
				inv.setItem(i, editSellIcons(i, slot, itemNumber, set));

		}

		// The centre slot shows the same stored product as in editPrice.
		inv.setItem(13, plugin.cfg.getProducts().getItemStack("Set" + set + ".Slot" + slot + ".item" + itemNumber + ".item"));

		inv.setItem(4, editSellIcons(4, slot, itemNumber, set));
		inv.setItem(22, editSellIcons(22, slot, itemNumber, set));

		return inv;
	}

	/**
	 * Public because editItem also uses its slot-4 info pane. slot is the inventory position,
	 * while slotNumber is the shop slot being edited.
	 */
	public ItemStack editPriceIcons(int slot, int slotNumber, int itemNumber, int set) {
		// Slots 9-12 are decrease panes and 14-17 increase panes. Slot 13 matches no case and gets
		// null.
		if(slot > 8 && slot < 13) {
			ItemStack item = new ItemStack(Material.RED_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			// Step sizes run 10000, 1000, 100, 1 from the outside in, mirrored on the increase
			// side (1, 100, 1000, 10000 for slots 14-17). These are display names only.
			switch(slot) {
			case 9: meta.setDisplayName(ChatColor.GOLD + "[-] 10000");
			break;
			case 10: meta.setDisplayName(ChatColor.GOLD + "[-] 1000");
			break;
			case 11: meta.setDisplayName(ChatColor.GOLD + "[-] 100");
			break;
			case 12: meta.setDisplayName(ChatColor.GOLD + "[-] 1");
			break;
			}

			List<String> lore = new ArrayList<String>();
			// The lore shows the .price value current when the menu was built.
			lore.add(ChatColor.YELLOW + "Current Price: " + ChatColor.GRAY + plugin.cfg.getProducts().getInt("Set" + set + ".Slot" + slotNumber + ".item" + itemNumber + ".price"));

			lore.add(ChatColor.RED + "Click to decrease");
			meta.setLore(lore);

			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 4) {
			// The info pane carries the edit target in its lore, for example "Set2", "Slot3",
			// "item1".
			ItemStack item = new ItemStack(Material.LIGHT_GRAY_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.YELLOW + "Currently Editing:");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.GRAY + "Set" + set);
			lore.add(ChatColor.GRAY + "Slot" + slotNumber);
			lore.add(ChatColor.GRAY + "item" + itemNumber);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 22) {
			ItemStack item = new ItemStack(Material.CHEST);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.YELLOW + "Return to Item");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.GRAY + "Click Here");
			meta.setLore(lore);
			item.setItemMeta(meta);

			return item;
		}
		else if(slot > 13 && slot < 18) {
			// Mirror of the decrease panes: slot 14 is the smallest step and 17 the largest.
			ItemStack item = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			switch(slot) {
			case 14: meta.setDisplayName(ChatColor.GOLD + "[+] 1");
			break;
			case 15: meta.setDisplayName(ChatColor.GOLD + "[+] 100");
			break;
			case 16: meta.setDisplayName(ChatColor.GOLD + "[+] 1000");
			break;
			case 17: meta.setDisplayName(ChatColor.GOLD + "[+] 10000");
			break;
			}

			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Price: " + ChatColor.GRAY + plugin.cfg.getProducts().getInt("Set" + set + ".Slot" + slotNumber + ".item" + itemNumber + ".price"));

			lore.add(ChatColor.GREEN + "Click to increase");
			meta.setLore(lore);

			item.setItemMeta(meta);
			return item;
		}

		// Null for 13 and any other unlisted slot, which the callers use to leave the slot empty.
		return null;
	}
	/**
	 * Identical to editPriceIcons except that the lore reads the .sell key, though it is still
	 * labelled "Current Price".
	 */
	public ItemStack editSellIcons(int slot, int slotNumber, int itemNumber, int set) {
		if(slot > 8 && slot < 13) {
			ItemStack item = new ItemStack(Material.RED_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			switch(slot) {
			case 9: meta.setDisplayName(ChatColor.GOLD + "[-] 10000");
			break;
			case 10: meta.setDisplayName(ChatColor.GOLD + "[-] 1000");
			break;
			case 11: meta.setDisplayName(ChatColor.GOLD + "[-] 100");
			break;
			case 12: meta.setDisplayName(ChatColor.GOLD + "[-] 1");
			break;
			}

			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Price: " + ChatColor.GRAY + plugin.cfg.getProducts().getInt("Set" + set + ".Slot" + slotNumber + ".item" + itemNumber + ".sell"));

			lore.add(ChatColor.RED + "Click to decrease");
			meta.setLore(lore);

			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 4) {
			ItemStack item = new ItemStack(Material.LIGHT_GRAY_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.YELLOW + "Currently Editing:");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.GRAY + "Set" + set);
			lore.add(ChatColor.GRAY + "Slot" + slotNumber);
			lore.add(ChatColor.GRAY + "item" + itemNumber);
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if(slot == 22) {
			ItemStack item = new ItemStack(Material.CHEST);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.YELLOW + "Return to Item");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.GRAY + "Click Here");
			meta.setLore(lore);
			item.setItemMeta(meta);

			return item;
		}
		else if(slot > 13 && slot < 18) {
			ItemStack item = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			switch(slot) {
			case 14: meta.setDisplayName(ChatColor.GOLD + "[+] 1");
			break;
			case 15: meta.setDisplayName(ChatColor.GOLD + "[+] 100");
			break;
			case 16: meta.setDisplayName(ChatColor.GOLD + "[+] 1000");
			break;
			case 17: meta.setDisplayName(ChatColor.GOLD + "[+] 10000");
			break;
			}

			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Current Price: " + ChatColor.GRAY + plugin.cfg.getProducts().getInt("Set" + set + ".Slot" + slotNumber + ".item" + itemNumber + ".sell"));

			lore.add(ChatColor.GREEN + "Click to increase");
			meta.setLore(lore);

			item.setItemMeta(meta);
			return item;
		}

		return null;
	}
	/**
	 * One-row settings menu: background at 2, scroll time at 4, plugin name at 6 and return at 8.
	 */
	public Inventory shopSettings() {


		Inventory inv = Bukkit.createInventory(null, 9, "Shop Settings");

		// i takes 2, 4, 6 and 8. The last stays below the 9-slot size and lands on
		// shopSettingsIcons' fallback return button.
		for(int i = 2; i < 10; i = i+2)
			inv.setItem(i, shopSettingsIcons(i));

		return inv;
	}

	/**
	 * Only 2, 4 and 6 are named. Any other slot yields "Return to Configuration".
	 */
	private ItemStack shopSettingsIcons(int slot) {
		if(slot == 2) {
			ItemStack item = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Change Background Color");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Change border item");
			lore.add(ChatColor.GRAY + "Click here");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if (slot == 4) {
			ItemStack item = new ItemStack(Material.CLOCK);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Change Scroll Time");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Interval between each rotation");
			lore.add(ChatColor.GRAY + "Click here");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else if (slot == 6) {
			ItemStack item = new ItemStack(Material.PAPER);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Change Plugin Name");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Customize plugin name");
			lore.add(ChatColor.GRAY + "Click here");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}
		else {
			// Fallback, used for slot 8.
			ItemStack item = new ItemStack(Material.ENDER_CHEST);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Return to Configuration");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Click Here");
			meta.setLore(lore);
			item.setItemMeta(meta);
			return item;
		}


	}

	/**
	 * Slots 0-7 except 4 are filled with grey panes around an empty slot 4, which the "Place in
	 * middle" name points at, and slot 8 holds the save button.
	 */
	public Inventory changeBackground() {
		Inventory inv = Bukkit.createInventory(null, 9, "ItemShop Background");

		ItemStack item = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
		ItemMeta metaBack = item.getItemMeta();
		metaBack.setDisplayName(ChatColor.GOLD + "Place in middle");
		item.setItemMeta(metaBack);

		// Skipping i == 4 leaves the centre slot free. Changing this loop's bounds would also
		// cover slot 8, which is set separately below.
		for(int i = 0; i < 8; i++) {
			if(i != 4)
				inv.setItem(i, item);
		}

		// A pickaxe is also the shop-settings icon in editMenu, so the same item type appears in
		// both menus.
		ItemStack save = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta meta = save.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Save and Return");
		List<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW + "Click Here");
		meta.setLore(lore);
		save.setItemMeta(meta);
		inv.setItem(8, save);

		return inv;
	}

	/**
	 * Scroll-time stepper: minus in 3, the current value in 4, plus in 5 and return in 8. Slots
	 * 0-2 and 6-7 stay empty.
	 */
	public Inventory changeScrollTime() {
		Inventory inv = Bukkit.createInventory(null, 9, "ItemShop Scroll Time");

		inv.setItem(3, changeScrollTimeIcons(3));
		inv.setItem(4, changeScrollTimeIcons(4));
		inv.setItem(5, changeScrollTimeIcons(5));

		inv.setItem(8, changeScrollTimeIcons(8));

		return inv;
	}

	/**
	 * The value shown is the plugin config's itemScrollTime, in seconds. Each slot gets exactly
	 * one icon, and any slot other than 3, 4 or 5 gets the return pickaxe.
	 */
	private ItemStack changeScrollTimeIcons(int slot) {
		// One lore list serves every branch, and each call creates it fresh so lines never carry
		// over between icons.
		List<String> lore = new ArrayList<String>();
		if(slot == 3) {
			ItemStack item = new ItemStack(Material.RED_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "[-] 1 Second");

			// For itemScrollTime 5 this reads "Current time: 5 seconds".
			lore.add(ChatColor.YELLOW + "Current time: " + ChatColor.GRAY + plugin.getConfig().getInt("itemScrollTime") + " seconds");
			lore.add(ChatColor.GRAY + "Click to decrement");

			meta.setLore(lore);
			item.setItemMeta(meta);

			return item;
		}
		else if(slot == 4) {
			ItemStack item = new ItemStack(Material.CLOCK);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "Current time: " + ChatColor.GRAY + plugin.getConfig().getInt("itemScrollTime") + " seconds");

			lore.add(ChatColor.YELLOW + "Time between item scrolling");

			meta.setLore(lore);
			item.setItemMeta(meta);

			return item;
		}
		else if(slot == 5) {
			ItemStack item = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "[+] 1 Second");

			lore.add(ChatColor.YELLOW + "Current time: " + ChatColor.GRAY + plugin.getConfig().getInt("itemScrollTime") + " seconds");
			lore.add(ChatColor.GRAY + "Click to increment");

			meta.setLore(lore);
			item.setItemMeta(meta);

			return item;
		}

		// Fallback return button, used for slot 8.
		ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Return");
		lore.add(ChatColor.YELLOW + "Click Here");
		meta.setLore(lore);
		item.setItemMeta(meta);

		return item;
	}

	/**
	 * One-row command menu for a product: the info pane in 0, then add, remove, list and return on
	 * the odd slots.
	 */
	public Inventory editCommands(int set, int slot, int item) {
		Inventory inv = Bukkit.createInventory(null, 9, "Item Commands");

		// i takes 1, 3, 5 and 7, which are exactly the slots editCommandsIcons builds besides 0.
		for(int i = 1; i < 9; i = i + 2) {
			inv.setItem(i, editCommandsIcons(i, set, slot, item));
		}

		// Slot 0 lies outside the odd-slot loop and gets the info pane.
		inv.setItem(0, editCommandsIcons(0, set, slot, item));

		return inv;
	}

	/**
	 * The argument order here is (slot, set, slotNumber, itemNumber), unlike editCommands' (set,
	 * slot, item).
	 */
	private ItemStack editCommandsIcons(int slot, int set, int slotNumber, int itemNumber) {
		if(slot == 1) {
			ItemStack item = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Add Command");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.YELLOW + "Use {player} to reference player");
			lore.add(ChatColor.GRAY + "Click Here");
			meta.setLore(lore);

			item.setItemMeta(meta);

			return item;
		}
		else if(slot == 0) {
			ItemStack item = new ItemStack(Material.LIGHT_GRAY_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Item Info");
			List<String> lore = new ArrayList<String>();
			// Unlike the price info pane, these three lines are the bare numbers (set, slot, item)
			// with no "Set"/"Slot"/"item" prefix.
			lore.add(ChatColor.GRAY + "" + set);
			lore.add(ChatColor.GRAY + "" + slotNumber);
			lore.add(ChatColor.GRAY + "" + itemNumber);
			meta.setLore(lore);

			item.setItemMeta(meta);

			return item;
		}
		else if (slot == 3) {
			ItemStack item = new ItemStack(Material.RED_STAINED_GLASS_PANE);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Remove Command");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.GRAY + "Click Here");
			meta.setLore(lore);

			item.setItemMeta(meta);

			return item;
		}
		else if(slot == 5) {
			ItemStack item = new ItemStack(Material.MAP);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Current Commands");
			List<String> lore = new ArrayList<String>();

			// Commands come from the .commands string list of this product. Each is shown with a
			// leading "/", and an empty list shows a red "No assigned commands" line instead.
			if(!plugin.cfg.getProducts().getStringList("Set" + set + ".Slot" + slotNumber + ".item" + itemNumber + ".commands").isEmpty()) {
				for(String cmd: plugin.cfg.getProducts().getStringList("Set" + set + ".Slot" + slotNumber + ".item" + itemNumber + ".commands"))
					lore.add(ChatColor.YELLOW + "/" + cmd);
			}
			else
				lore.add(ChatColor.RED + "No assigned commands");

			meta.setLore(lore);

			item.setItemMeta(meta);
			return item;
		}
		else if (slot == 7) {
			ItemStack item = new ItemStack(Material.ENDER_CHEST);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Return to Item");
			List<String> lore = new ArrayList<String>();
			lore.add(ChatColor.GRAY + "Click Here");
			meta.setLore(lore);

			item.setItemMeta(meta);

			return item;
		}

		// Any slot other than 0, 1, 3, 5 or 7 yields null, but editCommands never asks for one.
		return null;
	}
}
