// Stand-in for the server internals (net.minecraft.server.@V@.PacketPlayOutMapChunk); behaviour in ChunkPacket.
package net.minecraft.server.@V@;

import stubs.server.nms.ChunkPacket;

public class PacketPlayOutMapChunk extends ChunkPacket {
    public PacketPlayOutMapChunk(Chunk chunk, boolean full, int sections) { super(chunk); }
    public PacketPlayOutMapChunk(Chunk chunk, int sections) { super(chunk); }
}
