// Stand-in for the server internals (net.minecraft.server.@V@.WorldServer); behaviour in NmsWorld.
package net.minecraft.server.@V@;

import org.bukkit.craftbukkit.@V@.CraftServer;
import org.bukkit.craftbukkit.@V@.CraftWorld;
import stubs.server.nms.NmsWorld;

public class WorldServer extends NmsWorld {
    public WorldServer(CraftWorld world) { super(world); }

    public MinecraftServer getMinecraftServer() { return ((CraftServer) world.server).getServer(); }
    public WorldServer getMinecraftWorld() { return this; }
}
