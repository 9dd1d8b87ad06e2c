// Stand-in for the v1_17_R1 server internals (ChunkSection); behaviour in NmsSection.
package net.minecraft.world.level.chunk;

import stubs.server.nms.NmsSection;

public class ChunkSection extends NmsSection {
    public ChunkSection(int yBase) { super(yBase); }
}
