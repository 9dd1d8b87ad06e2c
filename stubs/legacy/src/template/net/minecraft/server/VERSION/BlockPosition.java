// Stand-in for the server internals (net.minecraft.server.@V@.BlockPosition); behaviour in NmsBlockPos.
package net.minecraft.server.@V@;

import stubs.server.nms.NmsBlockPos;

public class BlockPosition extends NmsBlockPos {
    public BlockPosition(int x, int y, int z) { super(x, y, z); }
}
