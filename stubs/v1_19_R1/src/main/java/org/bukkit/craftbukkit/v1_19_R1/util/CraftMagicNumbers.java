// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_19_R1.util.CraftMagicNumbers): Bukkit materials to block states.
package org.bukkit.craftbukkit.v1_19_R1.util;

import net.minecraft.world.level.block.state.IBlockData;
import org.bukkit.material.MaterialData;

public final class CraftMagicNumbers {
    private CraftMagicNumbers() {}

    public static IBlockData getBlock(MaterialData data) { return new IBlockData(data.getItemType(), data.getData()); }
}
