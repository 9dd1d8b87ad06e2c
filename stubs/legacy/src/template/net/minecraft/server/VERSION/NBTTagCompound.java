// Stand-in for the server internals (net.minecraft.server.@V@.NBTTagCompound); behaviour in NbtCompound.
package net.minecraft.server.@V@;

import stubs.server.nms.NbtCompound;

public class NBTTagCompound extends NbtCompound {
}
