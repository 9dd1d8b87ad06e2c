// Stand-in for the v1_17_R1 server internals (BlockPosition); behaviour in NmsBlockPos.
package net.minecraft.core;

import stubs.server.nms.NmsBlockPos;

public class BlockPosition extends NmsBlockPos {
    public BlockPosition(int x, int y, int z) { super(x, y, z); }
}
