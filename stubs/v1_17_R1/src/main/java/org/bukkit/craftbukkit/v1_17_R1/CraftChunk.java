// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_17_R1.CraftChunk): the shared StubChunk and its handle.
package org.bukkit.craftbukkit.v1_17_R1;

import net.minecraft.world.level.chunk.Chunk;
import stubs.server.StubChunk;
import stubs.server.StubWorld;

public class CraftChunk extends StubChunk {
    public CraftChunk(StubWorld world, int x, int z) { super(world, x, z); }

    public Chunk getHandle() { return handle == null ? new Chunk(this) : (Chunk) handle; }
}
