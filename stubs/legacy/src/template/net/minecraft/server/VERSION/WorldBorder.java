// Stand-in for the server internals (net.minecraft.server.@V@.WorldBorder); behaviour in NmsWorldBorder.
package net.minecraft.server.@V@;

import stubs.server.nms.NmsWorldBorder;

public class WorldBorder extends NmsWorldBorder {
    public WorldServer world;
}
