// Stand-in for the v1_18_R1 server internals (Chunk); behaviour in NmsChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPosition;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.level.block.state.IBlockData;
import org.bukkit.craftbukkit.v1_18_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import stubs.server.nms.NmsChunk;

public class Chunk extends NmsChunk {
    public Chunk(CraftChunk chunk) { super(chunk); }

    /**
     * Returns nothing here, while the server's chunk returns the block state it replaced.
     */
    public void a(BlockPosition pos, IBlockData data, boolean applyPhysics) { setType(pos, data, applyPhysics); }
    public WorldServer D() { return ((CraftWorld) chunk.getWorld()).getHandle(); }
}
