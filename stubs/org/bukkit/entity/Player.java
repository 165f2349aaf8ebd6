package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API (stubs/), one plain class for the interface: the one player of the
 * stand-in server, who starts with no permission and clicks, chats and opens views as a client would.
 */
public class Player extends CommandSender {
    public final Set<String> permissions = new HashSet<>();
    public boolean op;
    private final World world = new World();
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    private final InventoryView crafting = new InventoryView(this, new Inventory(null, 5, "Crafting"));
    private InventoryView view = crafting;
    private ItemStack cursor;

    public Player(String name) {super(name);}

    @Override
    public boolean hasPermission(String node) {return op || permissions.contains(node);}
    public Inventory getInventory() {return inventory;}
    public World getWorld() {return world;}
    public Location getLocation() {return new Location(world);}
    public InventoryView getOpenInventory() {return view;}
    public ItemStack getItemOnCursor() {return cursor;}
    public void setItemOnCursor(ItemStack item) {cursor = item;}

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        // Fires no InventoryOpenEvent, unlike Bukkit.
        return view = new InventoryView(this, inventory);
    }

    public void closeInventory() {
        if (view == crafting) return;
        InventoryView closed = view;
        view = crafting;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }

    /** Stand-in: clicks a raw slot of the open view; a click the plug-in does not cancel swaps the cursor and the slot. */
    public void click(int rawSlot, boolean right) {
        InventoryView clicked = view;
        InventoryClickEvent event = new InventoryClickEvent(clicked, rawSlot, right);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        ItemStack taken = event.getCurrentItem();
        // Either button swaps whole stacks; a real right click splits them.
        clicked.getInventory(rawSlot).setItem(clicked.convertSlot(rawSlot), cursor);
        cursor = taken;
    }

    /** Stand-in: says a line in chat; it is broadcast unless a listener cancels it. */
    public void chat(String message) {
        // Fired on the calling thread, not asynchronously.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) System.out.println("<" + getName() + "> " + message);
    }
}
