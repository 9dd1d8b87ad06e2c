// Stand-in for the server internals (net.minecraft.server.@V@.IBlockData); behaviour in NmsBlockData.
package net.minecraft.server.@V@;

import org.bukkit.Material;
import stubs.server.nms.NmsBlockData;

public class IBlockData extends NmsBlockData {
    public IBlockData(Material material, int data) { super(material, data); }
    public IBlockData(int combinedId) { super(combinedId); }
}
