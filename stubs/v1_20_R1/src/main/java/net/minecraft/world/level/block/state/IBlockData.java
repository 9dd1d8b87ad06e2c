// Stand-in for the server internals (net.minecraft.world.level.block.state.IBlockData, v1_20_R1); behaviour in NmsBlockData.
package net.minecraft.world.level.block.state;

import org.bukkit.Material;
import stubs.server.nms.NmsBlockData;

public class IBlockData extends NmsBlockData {
    public IBlockData(Material material, int data) { super(material, data); }
}
