/*
 * Reads and writes single NBT entries on Bukkit items for the v1_18_R1 CraftBukkit build, and
 * renders the tag as text. Each method copies the item to a server-side stack with
 * CraftItemStack.asNMSCopy. It then uses the compound that s() returns when r() holds, or a new
 * empty NBTTagCompound otherwise. Getters return a fixed default ("", -1, -1.0, -1L or false) when
 * e(key) is false. Setters and remove change the compound, hand it to c on the stack, and copy the
 * item meta of CraftItemStack.asBukkitCopy back onto the caller's item.
 */
package net.pelbelix.nbtutils;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_18_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/**
 * Has no fields, so every call starts again from a fresh copy of the item and nothing carries over
 * between calls.
 */
public final class v1_18_R1 implements INBT {

    @Override
    public boolean contains(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        // When r() is false, this compound is the new empty one and does not belong to the stack.
        NBTTagCompound compound = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();

        return compound.e(key);
    }

    @Override
    public String getString(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        // When e(key) is false the result is "", which is also what a stored empty string would
        // give.
        if (!compound.e(key)) return "";

        return compound.l(key);
    }

    @Override
    public int getInt(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        // -1 is a sentinel here; a caller who may have stored -1 checks contains to tell the two
        // cases apart.
        if (!compound.e(key)) return -1;

        return compound.h(key);
    }

    @Override
    public double getDouble(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        // The result is -1.0 when e(key) fails.
        if (!compound.e(key)) return -1.0;

        return compound.k(key);
    }

    @Override
    public long getLong(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        // The result is -1L when e(key) fails.
        if (!compound.e(key)) return -1L;

        return compound.i(key);
    }

    @Override
    public boolean getBoolean(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        // The result is false when e(key) fails, the same answer as a stored false.
        if (!compound.e(key)) return false;

        return compound.q(key);
    }

    @Override
    public ItemStack setString(ItemStack item, String key, String value) {
        // The edits below act on the copy from asNMSCopy; the caller's item changes only at the
        // setItemMeta step.
        net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.r() ? nmsItemstack.s() : new NBTTagCompound();
        // a is overloaded, and the static type of value, String here, picks the overload that is
        // called.
        tag.a(key, value);
        // c receives the compound before the copy back, including the newly made one when r() was
        // false.
        nmsItemstack.c(tag);
        // Only the item meta is copied back, so type and amount stay as they were; the same object
        // is returned so calls can be chained.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setBoolean(ItemStack item, String key, boolean value) {
        net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.r() ? nmsItemstack.s() : new NBTTagCompound();
        // Because value is declared boolean, the boolean overload of a is chosen.
        tag.a(key, value);
        nmsItemstack.c(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setLong(ItemStack item, String key, long value) {
        net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.r() ? nmsItemstack.s() : new NBTTagCompound();
        tag.a(key, value);
        nmsItemstack.c(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setInt(ItemStack item, String key, int value) {
        net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.r() ? nmsItemstack.s() : new NBTTagCompound();
        // Because value is declared int, the int overload of a is used even though a long overload
        // also exists.
        tag.a(key, value);
        nmsItemstack.c(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setDouble(ItemStack item, String key, double value) {
        net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag = nmsItemstack.r() ? nmsItemstack.s() : new NBTTagCompound();
        tag.a(key, value);
        nmsItemstack.c(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack remove(ItemStack item, String key) {
        net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nmsItem.r() ? nmsItem.s() : new NBTTagCompound();
        // When e(key) is false the item is returned unchanged and no meta copy happens.
        if (!compound.e(key)) return item;

        compound.r(key);
        nmsItem.c(compound);
        // The meta copy runs only after r(key) and c(compound), so the caller's item receives the
        // edited compound.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItem).getItemMeta());

        return item;
    }

    @Override
    public String toJSON(ItemStack item) {
        net.minecraft.world.item.ItemStack nms = CraftItemStack.asNMSCopy(item);
        NBTTagCompound compound = nms.r() ? nms.s() : new NBTTagCompound();

        // The text comes from the compound's toString; when r() is false it is the text of an
        // empty compound, {}.
        return compound.toString();
    }
}
