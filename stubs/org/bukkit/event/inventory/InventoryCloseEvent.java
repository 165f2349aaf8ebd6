package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** Stand-in for the Bukkit API (stubs/): a view that was closed, or replaced by another. */
public class InventoryCloseEvent {
    private final InventoryView view;
    public InventoryCloseEvent(InventoryView view) {this.view = view;}
    public Player getPlayer() {return view.getPlayer();}
    public Inventory getInventory() {return view.getTopInventory();}
    public InventoryView getView() {return view;}
}
