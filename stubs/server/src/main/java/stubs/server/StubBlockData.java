// Stand-in for the Bukkit server's block data: the material of a block state.
package stubs.server;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class StubBlockData implements BlockData {
    private final Material material;

    public StubBlockData(Material material) { this.material = material; }

    @Override public Material getMaterial() { return material; }

    @Override
    public boolean equals(Object o) { return o instanceof StubBlockData d && d.material == material; }

    @Override
    public int hashCode() { return material.hashCode(); }
}
