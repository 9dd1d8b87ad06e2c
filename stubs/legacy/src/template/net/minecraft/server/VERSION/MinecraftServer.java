// Stand-in for the server internals (net.minecraft.server.@V@.MinecraftServer).
package net.minecraft.server.@V@;

public class MinecraftServer {
}
