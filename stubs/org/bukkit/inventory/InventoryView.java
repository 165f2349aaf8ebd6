package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API (stubs/): an open view, its top inventory and then the player's own. */
public class InventoryView {
    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() {return player;}
    public String getTitle() {return top.title;}
    public Inventory getTopInventory() {return top;}
    public Inventory getBottomInventory() {return player.getInventory();}
    /**
     * Never null; Bukkit's is for slots outside the window.
     */
    public Inventory getInventory(int rawSlot) {return rawSlot < top.getSize() ? top : getBottomInventory();}
    public int convertSlot(int rawSlot) {return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();}
}
