// Stand-in for the v1_18_R2 server internals (IBlockData); behaviour in NmsBlockData.
package net.minecraft.world.level.block.state;

import org.bukkit.Material;
import stubs.server.nms.NmsBlockData;

public class IBlockData extends NmsBlockData {
    public IBlockData(Material material, int data) { super(material, data); }
}
