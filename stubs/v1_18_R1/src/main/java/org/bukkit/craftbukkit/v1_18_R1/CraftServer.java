// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_18_R1.CraftServer): the shared StubServer, named for its version.
package org.bukkit.craftbukkit.v1_18_R1;

import net.minecraft.server.MinecraftServer;
import stubs.server.StubServer;

public class CraftServer extends StubServer {
    public MinecraftServer getServer() {
        if (handle == null) handle = new MinecraftServer();
        return (MinecraftServer) handle;
    }
}
