// Stand-in for the v1_17_R1 server internals (MinecraftServer).
package net.minecraft.server;

public class MinecraftServer {
}
