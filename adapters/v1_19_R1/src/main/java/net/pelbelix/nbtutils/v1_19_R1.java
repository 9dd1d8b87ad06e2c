/*
 * Reads and writes single keyed values in a Bukkit ItemStack's NBT compound for the v1_19_R1
 * CraftBukkit build, as an INBT implementation. Each method converts the item with
 * CraftItemStack.asNMSCopy into a detached server-side copy. It then takes nmsItem.u() as the
 * compound when nmsItem.t() is true, and a new NBTTagCompound otherwise. The readers stop there
 * and leave the caller's item unchanged. The writers and remove edit the compound, rebuild a
 * Bukkit stack with asBukkitCopy and copy its item meta onto the passed item, which they then
 * return. Nothing is stored between calls.
 */
package net.pelbelix.nbtutils;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public final class v1_19_R1 implements INBT {

    /**
     * Because the check runs on a copy, the item is never modified.
     */
    @Override
    public boolean contains(final ItemStack item, final String key) {
        final net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        // Falling back to an empty compound means e(key) always has an object to run on, even for
        // an item where t() is false.
        final NBTTagCompound compound = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();
        return compound.e(key);
    }

    @Override
    public String getString(final ItemStack item, final String key) {
        final net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound compound = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();

        // An absent key yields "", the same as a stored empty string; contains distinguishes them.
        if (!compound.e(key)) {
            return "";
        }

        return compound.l(key);
    }

    @Override
    public int getInt(final ItemStack item, final String key) {
        final net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        final NBTTagCompound compound = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();
        // -1 marks a missing key, so callers cannot tell it from a stored -1 without contains.
        if (!compound.e(key)) {
            return -1;
        }

        return compound.h(key);
    }

    @Override
    public double getDouble(final ItemStack item, final String key) {
        final net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        final NBTTagCompound compound = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();
        // The literal -1 widens to -1.0 here.
        if (!compound.e(key)) {
            return -1;
        }

        return compound.k(key);
    }

    @Override
    public long getLong(final ItemStack item, final String key) {
        final net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        final NBTTagCompound compound = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();
        // The literal -1 widens to -1L here.
        if (!compound.e(key)) {
            return -1;
        }

        return compound.i(key);
    }

    @Override
    public boolean getBoolean(final ItemStack item, final String key) {
        final net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);

        final NBTTagCompound compound = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();
        // false doubles as the missing-key result.
        if (!compound.e(key)) {
            return false;
        }

        return compound.q(key);
    }

    /**
     * All writes happen on the asNMSCopy copy and reach the caller's item only through the meta
     * copy at the end.
     */
    @Override
    public ItemStack setString(final ItemStack item, final String key, final String value){
        final net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.t() ? nmsItemstack.u() : new NBTTagCompound();
        tag.a(key, value);
        // This has to run before asBukkitCopy, which builds the returned meta from nmsItemstack's
        // current state.
        nmsItemstack.c(tag);
        // Only the meta is replaced, so the type and amount of the passed item stay the same and
        // it is changed in place.
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setBoolean(final ItemStack item, final String key, final boolean value){
        final net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.t() ? nmsItemstack.u() : new NBTTagCompound();
        // Same path as setString, with the boolean overload of a chosen by the argument type.
        tag.a(key, value);
        nmsItemstack.c(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setLong(final ItemStack item, final String key, final long value){
        final net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.t() ? nmsItemstack.u() : new NBTTagCompound();
        // The long overload of a is chosen by the argument type.
        tag.a(key, value);
        nmsItemstack.c(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setInt(final ItemStack item, final String key, final int value){
        final net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.t() ? nmsItemstack.u() : new NBTTagCompound();
        // The int overload of a is chosen by the argument type.
        tag.a(key, value);
        nmsItemstack.c(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack setDouble(final ItemStack item, final String key, final double value){
        final net.minecraft.world.item.ItemStack nmsItemstack = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound tag = nmsItemstack.t() ? nmsItemstack.u() : new NBTTagCompound();
        // The double overload of a is chosen by the argument type.
        tag.a(key, value);
        nmsItemstack.c(tag);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItemstack).getItemMeta());

        return item;
    }

    @Override
    public ItemStack remove(final ItemStack item, final String key) {
        final net.minecraft.world.item.ItemStack nmsItem = CraftItemStack.asNMSCopy(item);
        final NBTTagCompound compound = nmsItem.t() ? nmsItem.u() : new NBTTagCompound();

        // Without the key, the item is returned untouched and its meta is not rewritten.
        if (!compound.e(key)) {
            return item;
        }

        compound.r(key);

        // The edited compound is handed back before the copy-back, in the same order as the
        // setters.
        nmsItem.c(compound);
        item.setItemMeta(CraftItemStack.asBukkitCopy(nmsItem).getItemMeta());

        return item;
    }

    @Override
    public String toJSON(ItemStack item) {
        final net.minecraft.world.item.ItemStack nms = CraftItemStack.asNMSCopy(item);
        // An item where t() is false produces the string form of a fresh empty compound.
        final NBTTagCompound compound = nms.t() ? nms.u() : new NBTTagCompound();

        return compound.toString();
    }
}
