// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.CraftChunk): the shared StubChunk and its server-side handle.
package org.bukkit.craftbukkit.@V@;

import net.minecraft.server.@V@.Chunk;
import stubs.server.StubChunk;
import stubs.server.StubWorld;

public class CraftChunk extends StubChunk {
    public CraftChunk(StubWorld world, int x, int z) { super(world, x, z); }

    public Chunk getHandle() { return handle == null ? new Chunk(this) : (Chunk) handle; }
}
