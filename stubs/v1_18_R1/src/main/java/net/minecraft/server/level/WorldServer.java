// Stand-in for the v1_18_R1 server internals (WorldServer); behaviour in NmsWorld.
package net.minecraft.server.level;

import net.minecraft.world.level.lighting.LightEngine;
import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import stubs.server.nms.NmsWorld;

public class WorldServer extends NmsWorld {
    private final LightEngine light = new LightEngine();

    public WorldServer(CraftWorld world) { super(world); }

    public WorldServer getMinecraftWorld() { return this; }
    public LightEngine l_() { return light; }
}
