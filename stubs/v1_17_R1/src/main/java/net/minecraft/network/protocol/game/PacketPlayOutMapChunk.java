// Stand-in for the v1_17_R1 server internals (PacketPlayOutMapChunk); behaviour in ChunkPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.level.chunk.Chunk;
import stubs.server.nms.ChunkPacket;

public class PacketPlayOutMapChunk extends ChunkPacket {
    public PacketPlayOutMapChunk(Chunk chunk) { super(chunk); }
}
