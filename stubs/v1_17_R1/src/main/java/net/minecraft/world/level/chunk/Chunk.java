// Stand-in for the v1_17_R1 server internals (Chunk): sixteen sections over a StubChunk.
package net.minecraft.world.level.chunk;

import org.bukkit.craftbukkit.v1_17_R1.CraftChunk;
import stubs.server.nms.NmsChunk;

public class Chunk extends NmsChunk {
    private final ChunkSection[] sections = new ChunkSection[16];

    public Chunk(CraftChunk chunk) {
        super(chunk);
        for (int i = 0; i < sections.length; i++) (sections[i] = new ChunkSection(i << 4)).chunk = this;
    }

    public ChunkSection[] getSections() { return sections; }
}
