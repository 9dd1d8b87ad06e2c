// Stand-in for the server internals (net.minecraft.server.@V@.PlayerInteractManager).
package net.minecraft.server.@V@;

public class PlayerInteractManager {
    public PlayerInteractManager(WorldServer world) {}
}
