/*
 * Reads a menu's title, row count and border items from a configuration path, and gives subclasses
 * a MenuBuilder already sized, titled and bordered. Subclasses override open to show the menu.
 */
package net.pelbelix.abysslib.menu.templates;

import java.util.Set;

import net.pelbelix.abysslib.menu.MenuBuilder;
import net.pelbelix.abysslib.menu.item.BorderItem;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public abstract class AbyssMenu {

    private final String title;
    private final int size;
    private final BorderItem[] borders;

    /**
     * The path is joined to the key names as they are, so it must end with its own separator. For
     * example, "menus.main." reads "menus.main.title" and "menus.main.rows". A value of 3 rows
     * gives a size of 3 * 9 = 27 slots.
     */
    public AbyssMenu(FileConfiguration config, String path) {
        this.title = config.getString(path + "title");
        this.size = config.getInt(path + "rows") * 9;

        ConfigurationSection bordersSection = config.getConfigurationSection(path + "borders");
        // getKeys(false) returns only the direct child keys. Each child becomes one BorderItem, in
        // the order the set is iterated.
        Set<String> bordersKeys = bordersSection.getKeys(false);

        borders = new BorderItem[bordersKeys.size()];

        int bordersIndex = 0;
        for (String key : bordersKeys) {
            borders[bordersIndex] = new BorderItem(config, path + "borders." + key);
            bordersIndex++;
        }
    }

    /**
     * Empty by default; subclasses supply the real behaviour.
     */
    public void open(Player player) {}

    @Deprecated
    protected MenuBuilder createBase(Player player) {
        MenuBuilder builder = new MenuBuilder(getTitle(), getSize());

        builder.setBorders(borders);

        return builder;
    }

    protected MenuBuilder createBase() {
        MenuBuilder builder = new MenuBuilder(getTitle(), getSize());

        builder.setBorders(borders);

        return builder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the internal array itself, so changes to it affect every later createBase call.
     */
    public BorderItem[] getBorders() {
        return borders;
    }

}
