// Stand-in for the server internals (net.minecraft.core.BlockPosition, v1_19_R3); behaviour in NmsBlockPos.
package net.minecraft.core;

import stubs.server.nms.NmsBlockPos;

public class BlockPosition extends NmsBlockPos {
    public BlockPosition(int x, int y, int z) { super(x, y, z); }

    public int u() { return x; }
    public int w() { return z; }
}
