// Stand-in for the v1_18_R2 server internals (ClientboundLevelChunkWithLightPacket); behaviour in ChunkPacket.
package net.minecraft.network.protocol.game;

import java.util.BitSet;
import net.minecraft.world.level.chunk.Chunk;
import net.minecraft.world.level.lighting.LightEngine;
import stubs.server.nms.ChunkPacket;

public class ClientboundLevelChunkWithLightPacket extends ChunkPacket {
    public ClientboundLevelChunkWithLightPacket(Chunk chunk, LightEngine light, BitSet skyLight, BitSet blockLight, boolean trust) { super(chunk); }
}
