// Stand-in for the server internals (net.minecraft.server.@V@.Chunk): sixteen sections over a StubChunk.
package net.minecraft.server.@V@;

import org.bukkit.craftbukkit.@V@.CraftChunk;
import stubs.server.nms.NmsChunk;

public class Chunk extends NmsChunk {
    private final ChunkSection[] sections = new ChunkSection[16];

    public Chunk(CraftChunk chunk) {
        super(chunk);
        for (int i = 0; i < sections.length; i++) (sections[i] = new ChunkSection(i << 4, true)).chunk = this;
    }

    public ChunkSection[] getSections() { return sections; }
}
