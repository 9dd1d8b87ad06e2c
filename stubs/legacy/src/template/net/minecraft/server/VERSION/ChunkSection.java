// Stand-in for the server internals (net.minecraft.server.@V@.ChunkSection); behaviour in NmsSection.
package net.minecraft.server.@V@;

import stubs.server.nms.NmsSection;

public class ChunkSection extends NmsSection {
    public ChunkSection(int yBase, boolean skyLight) { super(yBase); }
}
