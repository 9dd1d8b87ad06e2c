/*
 * Reads and writes single keyed values in a Bukkit ItemStack's NBT compound for the v1_8_R3
 * CraftBukkit build, as an INBT implementation. Every method copies the item with
 * CraftItemStack.asNMSCopy, then works on the copy's tag if hasTag is true, or on a new
 * NBTTagCompound if not. Getters and contains only read that compound and return a typed value or
 * a fixed default. Setters and remove edit the compound, set it on the copy with setTag, and copy
 * the rebuilt stack's item meta onto the caller's item, which is mutated and returned. The class
 * holds no fields, so calls are independent.
 */
package net.pelbelix.nbtutils;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public final class v1_8_R3 implements INBT {

    /**
     * Reading from an asNMSCopy copy keeps the check free of side effects on the item.
     */
    @Override
    public boolean contains(final ItemStack item, final String key) {
        final net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        // An empty compound stands in when hasTag is false, so hasKey is never called on null.
        final NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        return compound.hasKey(key);
    }

    @Override
    public String getString(final ItemStack item, final String key) {
        final net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // A missing key returns "", indistinguishable from a stored empty string unless contains
        // is called first.
        if (!compound.hasKey(key)) {
            return "";
        }

        return compound.getString(key);
    }

    @Override
    public int getInt(final ItemStack item, final String key) {
        final net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        final NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // -1 is returned for a missing key, so a stored -1 looks the same.
        if (!compound.hasKey(key)) {
            return -1;
        }

        return compound.getInt(key);
    }

    @Override
    public double getDouble(final ItemStack item, final String key) {
        final net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        final NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // -1 widens to -1.0 as the missing-key result.
        if (!compound.hasKey(key)) {
            return -1;
        }

        return compound.getDouble(key);
    }

    @Override
    public long getLong(final ItemStack item, final String key) {
        final net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        final NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // -1 widens to -1L as the missing-key result.
        if (!compound.hasKey(key)) {
            return -1;
        }

        return compound.getLong(key);
    }

    @Override
    public boolean getBoolean(final ItemStack item, final String key) {
        final net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        final NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        // false is both the missing-key result and a possible stored value.
        if (!compound.hasKey(key)) {
            return false;
        }

        return compound.getBoolean(key);
    }

    /**
     * Edits land on a detached copy, so the final meta copy is what makes them visible on the
     * passed item.
     */
    @Override
    public ItemStack setString(final ItemStack item, final String key, final String value){
        final net.minecraft.server.v1_8_R3.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        tag.setString(key, value);
        // setTag is needed when the compound was created above, since that new compound is not
        // otherwise on the copy; it must come before asBukkitCopy.
        nmsItemstack.setTag(tag);
        // Only the meta is copied across, so type and amount are kept and the caller's object
        // itself changes.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setBoolean(final ItemStack item, final String key, final boolean value){
        final net.minecraft.server.v1_8_R3.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        // Same copy, edit and copy-back path as setString, using setBoolean.
        tag.setBoolean(key, value);
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setLong(final ItemStack item, final String key, final long value){
        final net.minecraft.server.v1_8_R3.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        // Same path, storing a long under the key.
        tag.setLong(key, value);
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setInt(final ItemStack item, final String key, final int value){
        final net.minecraft.server.v1_8_R3.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        // Same path, storing an int under the key.
        tag.setInt(key, value);
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setDouble(final ItemStack item, final String key, final double value){
        final net.minecraft.server.v1_8_R3.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();
        // Same path, storing a double under the key.
        tag.setDouble(key, value);
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack remove(final ItemStack item, final String key) {
        final net.minecraft.server.v1_8_R3.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // A missing key returns the item without rewriting its meta.
        if (!compound.hasKey(key)) {
            return item;
        }

        compound.remove(key);

        // The reduced compound is put back on the copy before the meta is rebuilt from it.
        nmsItem.setTag(compound);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItem).getItemMeta());

        return item;
    }

    @Override
    public String toJSON(ItemStack item) {
        final net.minecraft.server.v1_8_R3.ItemStack nms = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound compound = nms.hasTag() ? nms.getTag() : new NBTTagCompound();

        // With no tag, the result is the string form of a new empty compound.
        return compound.toString();
    }
}
