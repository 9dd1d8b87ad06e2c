// Stand-in for the server internals (net.minecraft.world.level.chunk.Chunk, v1_20_R1): a loaded chunk.
package net.minecraft.world.level.chunk;

import org.bukkit.craftbukkit.v1_20_R1.CraftChunk;

public class Chunk extends IChunkAccess {
    public Chunk(CraftChunk chunk) { super(chunk); }
}
