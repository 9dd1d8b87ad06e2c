// Stand-in for the server internals (net.minecraft.server.@V@.ItemStack); behaviour in NmsItem.
package net.minecraft.server.@V@;

import stubs.server.nms.NmsItem;

public class ItemStack extends NmsItem {
    @Override
    public NBTTagCompound getTag() { return (NBTTagCompound) super.getTag(); }
}
