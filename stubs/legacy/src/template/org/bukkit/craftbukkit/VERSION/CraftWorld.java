// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.CraftWorld): the shared StubWorld and its server-side handle.
package org.bukkit.craftbukkit.@V@;

import net.minecraft.server.@V@.WorldServer;
import stubs.server.StubServer;
import stubs.server.StubWorld;

public class CraftWorld extends StubWorld {
    public CraftWorld(StubServer server, String name) { super(server, name); }

    public WorldServer getHandle() { return handle == null ? new WorldServer(this) : (WorldServer) handle; }
}
