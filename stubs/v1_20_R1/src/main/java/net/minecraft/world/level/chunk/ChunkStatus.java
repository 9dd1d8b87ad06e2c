// Stand-in for the server internals (net.minecraft.world.level.chunk.ChunkStatus, v1_20_R1): the status asked of a chunk.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    public static final ChunkStatus c = new ChunkStatus();
}
