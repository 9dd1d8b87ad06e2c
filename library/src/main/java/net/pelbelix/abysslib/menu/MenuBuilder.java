package net.pelbelix.abysslib.menu;

import java.util.ArrayList;
import java.util.List;

import net.pelbelix.abysslib.menu.item.BorderItem;
import net.pelbelix.abysslib.menu.item.MenuItem;
import net.pelbelix.abysslib.text.Color;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

/**
 * Collects what a menu shows and builds it into an inventory. Borders go in first, so an item set
 * in a border slot replaces the border there.
 */
public final class MenuBuilder {

    private final String title;
    private final int size;

    private BorderItem[] borders = new BorderItem[0];
    private final List<MenuItem> items = new ArrayList<>();

    /**
     * size is the number of slots, a multiple of nine. The title may hold "&" colour codes.
     */
    public MenuBuilder(String title, int size) {
        this.title = title;
        this.size = size;
    }

    public MenuBuilder setBorders(BorderItem[] borders) {
        this.borders = borders;
        return this;
    }

    /**
     * Places the item in its slot, replacing an item set there before.
     */
    public MenuBuilder setItem(MenuItem item) {
        items.add(item);
        return this;
    }

    public Inventory build() {
        Inventory inventory = Bukkit.createInventory(null, size, Color.parse(title));

        for (BorderItem border : borders) {
            for (int slot : border.getSlots()) {
                inventory.setItem(slot, border.getItem());
            }
        }

        for (MenuItem item : items) {
            inventory.setItem(item.getSlot(), item.getItem());
        }

        return inventory;
    }
}
