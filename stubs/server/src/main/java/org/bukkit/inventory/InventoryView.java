// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryView): the inventory a player has open.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
    private final HumanEntity player;
    private final Inventory top;

    public InventoryView(HumanEntity player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public HumanEntity getPlayer() { return player; }
    public Inventory getTopInventory() { return top; }
    public String getTitle() { return top.getTitle(); }
}
