// Stand-in for the v1_18_R2 server internals (MinecraftServer).
package net.minecraft.server;

import org.bukkit.craftbukkit.v1_18_R2.CraftServer;

public class MinecraftServer {
    public final CraftServer server;

    public MinecraftServer(CraftServer server) { this.server = server; }
}
