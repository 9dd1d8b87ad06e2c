// Stand-in for the server internals (net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket, v1_19_R1); behaviour in ChunkPacket.
package net.minecraft.network.protocol.game;

import java.util.BitSet;
import net.minecraft.world.level.chunk.Chunk;
import net.minecraft.world.level.lighting.LightEngine;
import stubs.server.nms.ChunkPacket;

public class ClientboundLevelChunkWithLightPacket extends ChunkPacket {
    /**
     * Only the chunk is kept; the server's packet also builds light data from the other arguments.
     */
    public ClientboundLevelChunkWithLightPacket(Chunk chunk, LightEngine light, BitSet skyLight, BitSet blockLight, boolean trustEdges) { super(chunk); }
}
