// Stand-in for the v1_18_R2 server internals (MinecraftServer).
package net.minecraft.server;

public class MinecraftServer {
}
