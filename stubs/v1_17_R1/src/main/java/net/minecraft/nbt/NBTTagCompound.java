// Stand-in for the v1_17_R1 server internals (NBTTagCompound); behaviour in NbtCompound.
package net.minecraft.nbt;

import stubs.server.nms.NbtCompound;

public class NBTTagCompound extends NbtCompound {
}
