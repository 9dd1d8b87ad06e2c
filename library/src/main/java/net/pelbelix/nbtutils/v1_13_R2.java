/*
 * Wraps the server's internal item type to read, write and remove keyed values in an item stack's
 * NBT tag compound. Each call starts from a copy made by CraftItemStack.asNMSCopy and its tag, or
 * from a new empty compound when the copy has no tag. Getters return the stored value or a fixed
 * fallback for an absent key. Setters and remove edit the copy's compound, turn the copy back into
 * a Bukkit item, and apply that item's meta to the caller's stack, which is returned. Calls keep
 * no state.
 */
package net.pelbelix.nbtutils;

import net.minecraft.server.v1_13_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/**
 * Stateless: methods touch only their arguments and the copies they make.
 */
public final class v1_13_R2 implements INBT {

    @Override
    public boolean contains(ItemStack item, String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        // The empty compound for a tagless item means the check returns false rather than reading
        // from a tag that is not there.
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        return compound.hasKey(key);
    }

    @Override
    public String getString(ItemStack item, String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // An empty string stands for a missing key, which matches a stored empty string; contains
        // tells the two apart.
        if (!compound.hasKey(key))
            return "";

        return compound.getString(key);
    }

    @Override
    public int getInt(ItemStack item, String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Missing keys give -1, the same as a stored -1: an item without "uses" and one with uses
        // = -1 both return -1.
        if (!compound.hasKey(key))
            return -1;

        return compound.getInt(key);
    }

    @Override
    public double getDouble(ItemStack item, String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Shares getInt's -1 fallback, returned as -1.0.
        if (!compound.hasKey(key))
            return -1;

        return compound.getDouble(key);
    }

    @Override
    public long getLong(ItemStack item, String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        if (!compound.hasKey(key))
            return -1;

        return compound.getLong(key);
    }

    @Override
    public boolean getBoolean(ItemStack item, String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Missing keys read as false, indistinguishable from a stored false.
        if (!compound.hasKey(key))
            return false;

        return compound.getBoolean(key);
    }

    @Override
    public ItemStack setString(ItemStack item, String key, String value) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        // Writes only into the detached copy; the caller's item changes when the meta is applied
        // below.
        tag.setString(key, value);

        // The tag must be set on the copy when it was freshly made, or asBukkitCopy would not see
        // the write.
        nmsItemstack.setTag(tag);

        // Copying just the meta updates the caller's stack in place; the returned object is the
        // argument itself.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack setBoolean(ItemStack item, String key, boolean value) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setBoolean(key, value);

        nmsItemstack.setTag(tag);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack setLong(ItemStack item, String key, long value) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setLong(key, value);

        nmsItemstack.setTag(tag);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack setInt(ItemStack item, String key, int value) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setInt(key, value);

        nmsItemstack.setTag(tag);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack setDouble(ItemStack item, String key, double value) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setDouble(key, value);

        nmsItemstack.setTag(tag);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());
        return item;
    }

    @Override
    public ItemStack remove(ItemStack item, String key) {
        net.minecraft.server.v1_13_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // When the key is absent the item is returned unchanged and no rebuild happens.
        if (!compound.hasKey(key))
            return item;

        compound.remove(key);
        nmsItem.setTag(compound);

        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItem).getItemMeta());
        return item;
    }

    @Override
    public String toJSON(ItemStack item) {
        net.minecraft.server.v1_13_R2.ItemStack nms = CraftItemStack.asNMSCopy(item);

        NBTTagCompound compound = nms.hasTag() ? nms.getTag() : new NBTTagCompound();
        // The compound's own text form; a tagless item gives the text of an empty compound.
        return compound.toString();
    }

}
