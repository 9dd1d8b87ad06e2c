// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.CraftServer): the shared StubServer, named for its version.
package org.bukkit.craftbukkit.@V@;

import net.minecraft.server.@V@.MinecraftServer;
import stubs.server.StubServer;

public class CraftServer extends StubServer {
    public MinecraftServer getServer() {
        if (handle == null) handle = new MinecraftServer();
        return (MinecraftServer) handle;
    }
}
