// Stand-in for the server internals (net.minecraft.world.level.border.WorldBorder, v1_19_R1); behaviour in NmsWorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.world.level.World;
import stubs.server.nms.NmsWorldBorder;

public class WorldBorder extends NmsWorldBorder {
    public World world;

    public void a(double size) { setSize(size); }
    public void c(double x, double z) { setCenter(x, z); }
}
