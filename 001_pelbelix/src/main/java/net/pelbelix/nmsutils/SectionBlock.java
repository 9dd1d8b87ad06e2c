package net.pelbelix.nmsutils;

import net.minecraft.world.level.chunk.ChunkSection;

import org.bukkit.Location;

public final class SectionBlock {

    private final Location pos;
    private final ChunkSection section;

    public SectionBlock(Location position, ChunkSection section) {
        this.pos = position;
        this.section = section;
    }

    public Location getPos() {
        return pos;
    }

    public ChunkSection getSection() {
        return section;
    }

}
