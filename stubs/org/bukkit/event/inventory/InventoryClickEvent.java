package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API (stubs/): a left or right click on a raw slot of a view. */
public class InventoryClickEvent {
    private final InventoryView view;
    private final int rawSlot;
    private final boolean right;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot, boolean right) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.right = right;
    }

    public Player getWhoClicked() {return view.getPlayer();}
    public InventoryView getView() {return view;}
    public int getRawSlot() {return rawSlot;}
    /**
     * Never null here; Bukkit gives null for a click outside the window.
     */
    public Inventory getClickedInventory() {return view.getInventory(rawSlot);}
    public ItemStack getCurrentItem() {return getClickedInventory().getItem(view.convertSlot(rawSlot));}
    public ItemStack getCursor() {return view.getPlayer().getItemOnCursor();}
    public boolean isRightClick() {return right;}
    public boolean isLeftClick() {return !right;}
    public boolean isCancelled() {return cancelled;}
    public void setCancelled(boolean cancel) {cancelled = cancel;}
}
