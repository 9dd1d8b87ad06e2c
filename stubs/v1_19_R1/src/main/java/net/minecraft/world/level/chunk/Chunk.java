// Stand-in for the server internals (net.minecraft.world.level.chunk.Chunk, v1_19_R1); behaviour in NmsChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.World;
import net.minecraft.world.level.block.state.IBlockData;
import org.bukkit.craftbukkit.v1_19_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import stubs.server.nms.NmsChunk;

public class Chunk extends NmsChunk {
    public Chunk(CraftChunk chunk) { super(chunk); }

    public void a(BlockPosition pos, IBlockData data, boolean moved) { setType(pos, data, moved); }
    /**
     * With no stored world handle, each call returns a new WorldServer, while the server chunk
     * keeps one level.
     */
    public World D() { return ((CraftWorld) chunk.getWorld()).getHandle(); }
}
