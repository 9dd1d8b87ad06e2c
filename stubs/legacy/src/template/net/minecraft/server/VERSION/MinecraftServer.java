// Stand-in for the server internals (net.minecraft.server.@V@.MinecraftServer).
package net.minecraft.server.@V@;

import org.bukkit.craftbukkit.@V@.CraftServer;

public class MinecraftServer {
    public final CraftServer server;

    public MinecraftServer(CraftServer server) { this.server = server; }
}
