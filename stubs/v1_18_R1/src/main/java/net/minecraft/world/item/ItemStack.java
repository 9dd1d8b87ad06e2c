// Stand-in for the v1_18_R1 server internals (ItemStack); behaviour in NmsItem.
package net.minecraft.world.item;

import net.minecraft.nbt.NBTTagCompound;
import stubs.server.nms.NmsItem;

public class ItemStack extends NmsItem {
    public boolean r() { return hasTag(); }
    public NBTTagCompound s() { return (NBTTagCompound) getTag(); }
    public void c(NBTTagCompound tag) { setTag(tag); }
}
