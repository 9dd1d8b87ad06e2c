// Stand-in for the server internals (net.minecraft.world.level.chunk.IChunkAccess, v1_20_R1); behaviour in NmsChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.block.state.IBlockData;
import stubs.server.StubChunk;
import stubs.server.nms.NmsChunk;

public class IChunkAccess extends NmsChunk {
    public IChunkAccess(StubChunk chunk) { super(chunk); }

    public void a(BlockPosition pos, IBlockData data, boolean moved) { setType(pos, data, moved); }
}
