// Stand-in for the server internals (net.minecraft.server.level.WorldServer, v1_19_R3): the handle of a CraftWorld.
package net.minecraft.server.level;

import net.minecraft.world.level.World;
import org.bukkit.craftbukkit.v1_19_R3.CraftWorld;

public class WorldServer extends World {
    public WorldServer(CraftWorld world) { super(world); }

    public WorldServer getMinecraftWorld() { return this; }
}
