package net.pelbelix.nbtutils;

import org.bukkit.inventory.ItemStack;

/**
 * Reads and writes custom NBT keys on items; one implementation per server version.
 */
public interface INBT {

    boolean contains(ItemStack item, String key);

    String getString(ItemStack item, String key);

    int getInt(ItemStack item, String key);

    double getDouble(ItemStack item, String key);

    long getLong(ItemStack item, String key);

    boolean getBoolean(ItemStack item, String key);

    ItemStack setString(ItemStack item, String key, String value);

    ItemStack setBoolean(ItemStack item, String key, boolean value);

    ItemStack setLong(ItemStack item, String key, long value);

    ItemStack setInt(ItemStack item, String key, int value);

    ItemStack setDouble(ItemStack item, String key, double value);

    ItemStack remove(ItemStack item, String key);

    /**
     * @return the item's tag as SNBT text
     */
    String toJSON(ItemStack item);

}
