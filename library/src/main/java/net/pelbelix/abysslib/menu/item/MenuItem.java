/*
 * Pairs an item stack with the menu slot it is placed in; both are fixed when the object is built.
 */
package net.pelbelix.abysslib.menu.item;

import org.bukkit.inventory.ItemStack;

public final class MenuItem {

    private final ItemStack item;
    private final int slot;

    public ItemStack getItem() {
        return item;
    }

    public int getSlot() {
        return slot;
    }

    public MenuItem(ItemStack item, int slot) {
        this.item = item;
        this.slot = slot;
    }

}
