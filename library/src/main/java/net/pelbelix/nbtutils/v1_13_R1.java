/*
 * Gets and sets keyed NBT values on Bukkit item stacks through the server's internal item class.
 * Every method first makes an internal copy with CraftItemStack.asNMSCopy and uses its tag,
 * falling back to a fresh empty compound when the item carries none. Reads come straight from that
 * compound, with a fixed fallback for absent keys. Writes and removals change the copy's compound,
 * rebuild a Bukkit item from the copy, and set that item's meta on the caller's stack before
 * returning it. Nothing is stored between calls.
 */
package net.pelbelix.nbtutils;

import net.minecraft.server.v1_13_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_13_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no fields; each method works only on its arguments.
 */
public final class v1_13_R1 implements INBT {

    @Override
    public boolean contains(ItemStack item, String key) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        // A tagless item gets an empty compound here, so hasKey simply reports false.
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        return compound.hasKey(key);
    }

    @Override
    public String getString(ItemStack item, String key) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Absent keys give "", which cannot be told apart from a stored empty string without
        // contains.
        if (!compound.hasKey(key))
            return "";

        return compound.getString(key);
    }

    @Override
    public int getInt(ItemStack item, String key) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // The -1 fallback collides with a stored -1; for example, a missing "count" and count = -1
        // both return -1.
        if (!compound.hasKey(key))
            return -1;

        return compound.getInt(key);
    }

    @Override
    public double getDouble(ItemStack item, String key) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Same -1 fallback as getInt, read as -1.0.
        if (!compound.hasKey(key))
            return -1;

        return compound.getDouble(key);
    }

    @Override
    public long getLong(ItemStack item, String key) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        if (!compound.hasKey(key))
            return -1;

        return compound.getLong(key);
    }

    @Override
    public boolean getBoolean(ItemStack item, String key) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // An absent key reads as false, just like a stored false.
        if (!compound.hasKey(key))
            return false;

        return compound.getBoolean(key);
    }

    @Override
    public ItemStack setString(ItemStack item, String key, String value) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        // The change lands only on the detached copy; the caller's stack sees it once the meta is
        // moved over below.
        tag.setString(key, value);

        // Attaching the tag is needed when it was newly created, or the rebuilt item would not
        // carry it.
        nmsItemstack.setTag(tag);

        // Only the meta is carried back, so the caller's object is changed in place and is the
        // same reference returned.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack setBoolean(ItemStack item, String key, boolean value) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setBoolean(key, value);

        nmsItemstack.setTag(tag);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack setLong(ItemStack item, String key, long value) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setLong(key, value);

        nmsItemstack.setTag(tag);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack setInt(ItemStack item, String key, int value) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setInt(key, value);

        nmsItemstack.setTag(tag);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack setDouble(ItemStack item, String key, double value) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setDouble(key, value);

        nmsItemstack.setTag(tag);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack remove(ItemStack item, String key) {
        net.minecraft.server.v1_13_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // No such key means nothing to change, so the item comes back unmodified without a
        // rebuild.
        if (!compound.hasKey(key))
            return item;

        compound.remove(key);
        nmsItem.setTag(compound);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItem).getItemMeta());
        return item;
    }

    @Override
    public String toJSON(ItemStack item) {
        net.minecraft.server.v1_13_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nms.hasTag() ? nms.getTag() : new NBTTagCompound();

        // The text comes from the compound itself; a tagless item yields an empty compound's text.
        return compound.toString();
    }

}
