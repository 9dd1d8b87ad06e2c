// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_17_R1.block.data.CraftBlockData): block data and its block state.
package org.bukkit.craftbukkit.v1_17_R1.block.data;

import net.minecraft.world.level.block.state.IBlockData;
import org.bukkit.Material;
import stubs.server.StubBlockData;

public class CraftBlockData extends StubBlockData {
    public CraftBlockData(Material material) { super(material); }

    public IBlockData getState() { return new IBlockData(getMaterial(), 0); }
}
