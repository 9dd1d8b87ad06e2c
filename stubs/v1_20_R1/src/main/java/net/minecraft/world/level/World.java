// Stand-in for the server internals (net.minecraft.world.level.World, v1_20_R1); behaviour in NmsWorld.
package net.minecraft.world.level;

import net.minecraft.world.level.lighting.LightEngine;
import stubs.server.StubWorld;
import stubs.server.nms.NmsWorld;

public class World extends NmsWorld {
    private final LightEngine lightEngine = new LightEngine();

    public World(StubWorld world) { super(world); }

    public LightEngine l_() { return lightEngine; }
}
