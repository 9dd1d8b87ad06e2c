// Stand-in for the server internals (net.minecraft.server.MinecraftServer, v1_20_R1).
package net.minecraft.server;

public class MinecraftServer {
}
