/*
 * Reads and writes custom NBT values on Bukkit item stacks. Each method converts the item to a
 * server-side copy and uses its tag, or an empty compound when it has none. Getters return a fixed
 * fallback for a missing key; setters and remove change the copy's tag, then copy its meta back
 * onto the passed item, which is returned.
 */
package net.pelbelix.nbtutils;

import net.minecraft.server.v1_9_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public final class v1_9_R2 implements INBT  {

    @Override
    public boolean contains(ItemStack item, String key) {
        net.minecraft.server.v1_9_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        // An item without a tag gets an empty compound, so contains reports false for every key.
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        return compound.hasKey(key);
    }

    @Override
    public String getString(ItemStack item, String key) {
        net.minecraft.server.v1_9_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // A missing key returns an empty string, which callers cannot tell apart from a stored
        // one.
        if(!compound.hasKey(key))
            return "";

        return compound.getString(key);
    }

    @Override
    public int getInt(ItemStack item, String key) {
        net.minecraft.server.v1_9_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // -1 marks a missing key but is also a valid stored value, so check contains when -1
        // matters.
        if(!compound.hasKey(key))
            return -1;

        return compound.getInt(key);
    }

    @Override
    public double getDouble(ItemStack item, String key) {
        net.minecraft.server.v1_9_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Same -1.0 fallback as getInt; a stored -1.0 looks identical.
        if(!compound.hasKey(key))
            return -1.0;

        return compound.getDouble(key);
    }

    @Override
    public long getLong(ItemStack item, String key) {
        net.minecraft.server.v1_9_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        if(!compound.hasKey(key))
            return -1;

        return compound.getLong(key);
    }

    @Override
    public boolean getBoolean(ItemStack item, String key) {
        net.minecraft.server.v1_9_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Missing keys read as false, the same as a stored false.
        if(!compound.hasKey(key))
            return false;

        return compound.getBoolean(key);
    }

    @Override
    public ItemStack setString(ItemStack item, String key, String value) {
        // Edits happen on a copy, so nothing reaches the caller's item until its meta is replaced
        // below.
        final net.minecraft.server.v1_9_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setString(key, value);

        // setTag is needed when the compound was freshly created, since it is not yet attached to
        // the copy.
        nmsItemstack.setTag(tag);
        // Only the meta is copied back; the same item object is changed in place and also
        // returned.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setBoolean(ItemStack item, String key, boolean value) {
        final net.minecraft.server.v1_9_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setBoolean(key, value);

        nmsItemstack.setTag(tag);
        // Same copy, edit, write-back sequence as setString.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setLong(ItemStack item, String key, long value) {
        final net.minecraft.server.v1_9_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setLong(key, value);

        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setInt(ItemStack item, String key, int value) {
        final net.minecraft.server.v1_9_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setInt(key, value);

        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setDouble(ItemStack item, String key, double value) {
        final net.minecraft.server.v1_9_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setDouble(key, value);

        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack remove(ItemStack item, String key) {
        net.minecraft.server.v1_9_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // For an absent key the item is returned untouched, without rebuilding its meta.
        if(!compound.hasKey(key))
            return item;

        compound.remove(key);

        nmsItem.setTag(compound);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItem).getItemMeta());

        return item;
    }

    @Override
    public String toJSON(ItemStack item) {
        net.minecraft.server.v1_9_R2.ItemStack nms = CraftItemStack.asNMSCopy(item);

        // An item without a tag gives the text of an empty compound rather than null.
        NBTTagCompound compound = nms.hasTag() ? nms.getTag() : new NBTTagCompound();

        return compound.toString();
    }
}
