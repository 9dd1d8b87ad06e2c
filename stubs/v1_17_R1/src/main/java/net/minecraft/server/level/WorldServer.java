// Stand-in for the v1_17_R1 server internals (WorldServer); behaviour in NmsWorld.
package net.minecraft.server.level;

import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import stubs.server.nms.NmsWorld;

public class WorldServer extends NmsWorld {
    public WorldServer(CraftWorld world) { super(world); }

    public WorldServer getMinecraftWorld() { return this; }
}
