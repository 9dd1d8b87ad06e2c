// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.util.CraftMagicNumbers): Bukkit materials to block states.
package org.bukkit.craftbukkit.@V@.util;

import net.minecraft.server.@V@.IBlockData;
import org.bukkit.material.MaterialData;

public final class CraftMagicNumbers {
    private CraftMagicNumbers() {}

    public static IBlockData getBlock(MaterialData data) { return new IBlockData(data.getItemType(), data.getData()); }
}
