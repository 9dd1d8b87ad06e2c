// Stand-in for the server internals (net.minecraft.world.item.ItemStack, v1_19_R1); behaviour in NmsItem.
package net.minecraft.world.item;

import net.minecraft.nbt.NBTTagCompound;
import stubs.server.nms.NmsItem;

public class ItemStack extends NmsItem {
    public boolean t() { return hasTag(); }
    public NBTTagCompound u() { return (NBTTagCompound) getTag(); }
    public void c(NBTTagCompound tag) { setTag(tag); }
}
