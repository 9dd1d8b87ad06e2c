// Stand-in for the server internals (net.minecraft.nbt.NBTTagCompound, v1_20_R1); behaviour in NbtCompound.
package net.minecraft.nbt;

import stubs.server.nms.NbtCompound;

public class NBTTagCompound extends NbtCompound {
    public short g(String key) { return getShort(key); }
    public byte[] m(String key) { return getByteArray(key); }
}
