package net.pelbelix.nmsutils;

import lombok.Getter;

import net.minecraft.core.BlockPosition;
import net.minecraft.world.level.block.state.IBlockData;

/**
 * A block position and the block data to write there, grouped by chunk before the write.
 */
public final class NMSBlock {

    @Getter private final BlockPosition blockPosition;
    @Getter private final IBlockData data;

    public NMSBlock(BlockPosition blockPosition, IBlockData data) {
        this.blockPosition = blockPosition;
        this.data = data;
    }
}
