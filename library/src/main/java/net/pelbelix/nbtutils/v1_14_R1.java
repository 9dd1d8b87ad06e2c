/*
 * Reads, writes and removes single keyed values in an item's NBT tag compound through the server
 * internals of one release, behind the INBT interface. Every method first turns the Bukkit
 * ItemStack into a server-side copy and takes its tag, or a new empty compound when the item has
 * none. Getters return a fallback for absent keys: an empty string, -1 or false. Setters, and
 * remove when the key exists, edit the copy's tag, attach it, rebuild a Bukkit stack and copy only
 * its item meta onto the passed item, which is changed in place and returned; no state is kept
 * between calls.
 */
package net.pelbelix.nbtutils;

import net.minecraft.server.v1_14_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public final class v1_14_R1 implements INBT {

    @Override
    public boolean contains(ItemStack item, String key) {
        // The lookup runs on the copy, so it never alters the passed item; an untagged item gives
        // an empty compound and so false.
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();
        return compound.hasKey(key);
    }

    @Override
    public String getString(ItemStack item, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // A missing key yields an empty string, which reads the same as a stored empty string;
        // call contains to tell them apart.
        if (!compound.hasKey(key)) {
            return "";
        }

        return compound.getString(key);
    }

    @Override
    public int getInt(ItemStack item, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // -1 marks a missing key, so a stored -1 cannot be told from none; getInt on an untagged
        // item returns -1 at once.
        if (!compound.hasKey(key)) {
            return -1;
        }

        return compound.getInt(key);
    }

    @Override
    public double getDouble(ItemStack item, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // The int -1 widens to -1.0 here, the same missing-key marker as getInt.
        if (!compound.hasKey(key)) {
            return -1;
        }

        return compound.getDouble(key);
    }

    @Override
    public long getLong(ItemStack item, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        if (!compound.hasKey(key)) {
            return -1;
        }

        return compound.getLong(key);
    }

    @Override
    public boolean getBoolean(ItemStack item, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Missing keys read as false, the same as a stored false.
        if (!compound.hasKey(key)) {
            return false;
        }

        return compound.getBoolean(key);
    }

    @Override
    public ItemStack setString(ItemStack item, String key, String value) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        // The existing tag is reused so other keys survive the write; only an untagged item gets a
        // fresh compound.
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setString(key, value);

        // setTag is needed for the fresh-compound case, where the tag is not yet attached to the
        // copy; then only the item meta of the rebuilt stack is copied onto the caller's item, so
        // its type and amount stay and the change lands in the same instance that is returned.
        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setBoolean(ItemStack item, String key, boolean value) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setBoolean(key, value);

        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setLong(ItemStack item, String key, long value) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setLong(key, value);

        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setInt(ItemStack item, String key, int value) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setInt(key, value);

        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setDouble(ItemStack item, String key, double value) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.hasTag() ? nmsItemstack.getTag() : new NBTTagCompound();

        tag.setDouble(key, value);

        nmsItemstack.setTag(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack remove(ItemStack item, String key) {
        net.minecraft.server.v1_14_R1.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.hasTag() ? nmsItem.getTag() : new NBTTagCompound();

        // Absent keys return the item untouched, skipping the meta rewrite.
        if (!compound.hasKey(key)) {
            return item;
        }

        compound.remove(key);
        nmsItem.setTag(compound);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItem).getItemMeta());

        return item;
    }

    @Override
    public String toJSON(ItemStack item) {
        net.minecraft.server.v1_14_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nms.hasTag() ? nms.getTag() : new NBTTagCompound();
        // The text is the compound's own toString, not output of a JSON library; an untagged item
        // gives the form of an empty compound.
        return compound.toString();
    }
}
