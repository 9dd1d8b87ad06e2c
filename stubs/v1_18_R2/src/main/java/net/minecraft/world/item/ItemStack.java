// Stand-in for the v1_18_R2 server internals (ItemStack); behaviour in NmsItem.
package net.minecraft.world.item;

import net.minecraft.nbt.NBTTagCompound;
import stubs.server.nms.NmsItem;

public class ItemStack extends NmsItem {
    public boolean s() { return hasTag(); }
    public NBTTagCompound t() { return (NBTTagCompound) getTag(); }
    public void c(NBTTagCompound tag) { setTag(tag); }
}
