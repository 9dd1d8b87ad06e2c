/*
 * Ties a world location to its chunk section, keeping the block's offsets inside that 16-block
 * cube so setType writes straight into the section.
 */
package net.pelbelix.nmsutils;

import lombok.Getter;

import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.chunk.ChunkSection;

import org.bukkit.Location;

public final class SectionBlock {

    @Getter private final Location pos;
    @Getter private final ChunkSection section;

    private final int x;
    private final int y;
    private final int z;

    public SectionBlock(Location pos, ChunkSection section) {
        this.pos = pos;
        this.section = section;

        // Masking keeps the low four bits even for negative coordinates: x -3 gives 13.
        this.x = this.pos.getBlockX() & 15;
        this.y = this.pos.getBlockY() & 15;
        this.z = this.pos.getBlockZ() & 15;
    }

    public void setType(IBlockData data) {
        this.section.setType(this.x, this.y, this.z, data);
    }
}
