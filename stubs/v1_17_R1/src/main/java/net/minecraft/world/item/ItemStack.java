// Stand-in for the v1_17_R1 server internals (ItemStack); behaviour in NmsItem.
package net.minecraft.world.item;

import net.minecraft.nbt.NBTTagCompound;
import stubs.server.nms.NmsItem;

public class ItemStack extends NmsItem {
    @Override
    public NBTTagCompound getTag() { return (NBTTagCompound) super.getTag(); }
}
