/*
 * Reads and writes single NBT entries on Bukkit items for the v1_16_R2 CraftBukkit build, using
 * the server classes in net.minecraft.server.v1_16_R2, and renders a whole tag as text. Every
 * method converts the item with CraftItemStack.asNMSCopy and takes the stack's tag, or a new empty
 * NBTTagCompound when there is none. Getters answer with a fixed default when the key is missing.
 * Setters and remove change the compound, reattach it with setTag, then copy the item meta of
 * CraftItemStack.asBukkitCopy onto the caller's item, which is how changes reach it.
 */
package net.pelbelix.nbtutils;

import net.minecraft.server.v1_16_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no fields; every call works from its own fresh copy of the item.
 */
public final class v1_16_R2 implements INBT {

    @Override
    public boolean contains(ItemStack item, String key) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        // If the stack has no tag, this empty compound makes every key lookup below come out
        // absent instead of failing.
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        return compound.hasKey(key);
    }

    @Override
    public String getString(ItemStack item, String key) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // A missing key returns "", the same as a stored empty string; callers check contains when
        // the difference matters.
        if (!compound.hasKey(key)) return "";

        return compound.getString(key);
    }

    @Override
    public int getInt(ItemStack item, String key) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // -1 doubles as a value setInt can store, so "missing" and a stored -1 look alike unless
        // contains is asked first.
        if (!compound.hasKey(key)) return -1;

        return compound.getInt(key);
    }

    @Override
    public double getDouble(ItemStack item, String key) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // A missing key returns -1.0, in line with the -1 used by getInt.
        if (!compound.hasKey(key)) return -1.0;

        return compound.getDouble(key);
    }

    @Override
    public long getLong(ItemStack item, String key) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // A missing key returns -1L; for example, getLong(item, "k") right after remove(item, "k")
        // gives -1L.
        if (!compound.hasKey(key)) return -1L;

        return compound.getLong(key);
    }

    @Override
    public boolean getBoolean(ItemStack item, String key) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // A missing key returns false, indistinguishable here from a stored false.
        if (!compound.hasKey(key)) return false;

        return compound.getBoolean(key);
    }

    @Override
    public ItemStack setString(ItemStack item, String key, String value) {
        // Everything below edits the copy; the caller's item sees nothing until the setItemMeta
        // line.
        net.minecraft.server.v1_16_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        // Replaces any entry that already sits under key, regardless of its type.
        tag.setString(key, value);
        // Needed when the compound was newly made: it is not yet part of the stack, and skipping
        // setTag would drop the new key.
        nmsItemstack.setTag(tag);
        // Only the meta is copied, so the caller's item keeps its material and amount; the object
        // passed in is changed in place and returned for chaining.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setBoolean(ItemStack item, String key, boolean value) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        // The flag is stored as a byte, which getBoolean turns back into a boolean.
        tag.setBoolean(key, value);
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setLong(ItemStack item, String key, long value) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        tag.setLong(key, value);
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setInt(ItemStack item, String key, int value) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        tag.setInt(key, value);
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setDouble(ItemStack item, String key, double value) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        tag.setDouble(key, value);
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack remove(ItemStack item, String key) {
        net.minecraft.server.v1_16_R2.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // A missing key leaves the item as it was and skips the meta round trip entirely.
        if (!compound.hasKey(key)) return item;

        compound.remove(key);
        // Reached only when the key exists, so the compound is the stack's own tag; setTag puts it
        // back before the meta copy.
        nmsItem.setTag(compound);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItem).getItemMeta());

        return item;
    }

    @Override
    public String toJSON(ItemStack item) {
        net.minecraft.server.v1_16_R2.ItemStack nms = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nms.hasTag() ? nms.getTag() : new NBTTagCompound();

        // Produced by the compound's toString; an item without a tag gives the text of an empty
        // compound, {}.
        return compound.toString();
    }
}
