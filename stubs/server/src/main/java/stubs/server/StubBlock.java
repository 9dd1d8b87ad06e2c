// Stand-in for the Bukkit server's blocks (org.bukkit.block.Block): a position whose type lives in its chunk.
package stubs.server;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class StubBlock implements Block {
    private final StubWorld world;
    private final int x, y, z;

    public StubBlock(StubWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private StubChunk chunk() { return (StubChunk) world.getChunkAt(x >> 4, z >> 4); }

    @Override public Material getType() { return chunk().getType(x, y, z); }
    /**
     * A null material empties the block to air in this stub, where Bukkit's setType throws
     * IllegalArgumentException for null.
     */
    @Override public void setType(Material type) { chunk().setType(x, y, z, type); }
    @Override public byte getData() { return chunk().getData(x, y, z); }

    @Override
    public boolean equals(Object o) { return o instanceof StubBlock b && b.world == world && b.x == x && b.y == y && b.z == z; }

    @Override
    public int hashCode() { return Objects.hash(world.getName(), x, y, z); }

    @Override
    public String toString() { return "Block{" + world.getName() + " " + x + "," + y + "," + z + " " + getType() + "}"; }
}
