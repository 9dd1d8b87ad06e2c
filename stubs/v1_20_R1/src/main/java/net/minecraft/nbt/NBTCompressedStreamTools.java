// Stand-in for the server internals (net.minecraft.nbt.NBTCompressedStreamTools, v1_20_R1); behaviour in NbtReader.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;
import stubs.server.nms.NbtReader;

public final class NBTCompressedStreamTools {
    private NBTCompressedStreamTools() {}

    public static NBTTagCompound a(InputStream in) throws IOException { return NbtReader.readCompressed(in, NBTTagCompound::new); }
}
