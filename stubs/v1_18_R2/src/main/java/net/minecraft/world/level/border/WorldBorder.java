// Stand-in for the v1_18_R2 server internals (WorldBorder); behaviour in NmsWorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.server.level.WorldServer;
import stubs.server.nms.NmsWorldBorder;

public class WorldBorder extends NmsWorldBorder {
    public WorldServer world;

    public void a(double size) { setSize(size); }
    public void c(double x, double z) { setCenter(x, z); }
}
