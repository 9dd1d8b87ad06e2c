// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack): copies between Bukkit and server items, the tag in the meta.
package org.bukkit.craftbukkit.v1_17_R1.inventory;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.item.ItemStack;
import stubs.server.nms.NmsItem;

public final class CraftItemStack {
    private CraftItemStack() {}

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) { return NmsItem.copy(item, new ItemStack(), new NBTTagCompound()); }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack item) { return item.toBukkit(); }
}
