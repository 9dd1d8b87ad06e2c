// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.inventory.CraftItemStack): copies between Bukkit and
// server items; the tag travels inside the Bukkit item's meta.
package org.bukkit.craftbukkit.@V@.inventory;

import net.minecraft.server.@V@.ItemStack;
import net.minecraft.server.@V@.NBTTagCompound;
import stubs.server.nms.NmsItem;

public final class CraftItemStack {
    private CraftItemStack() {}

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) { return NmsItem.copy(item, new ItemStack(), new NBTTagCompound()); }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack item) { return item.toBukkit(); }
}
