// Stand-in for the server internals (net.minecraft.server.MinecraftServer, v1_19_R3).
package net.minecraft.server;

public class MinecraftServer {
}
