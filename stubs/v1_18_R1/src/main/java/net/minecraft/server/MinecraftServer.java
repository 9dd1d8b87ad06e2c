// Stand-in for the v1_18_R1 server internals (MinecraftServer).
package net.minecraft.server;

import org.bukkit.craftbukkit.v1_18_R1.CraftServer;

public class MinecraftServer {
    public final CraftServer server;

    public MinecraftServer(CraftServer server) { this.server = server; }
}
