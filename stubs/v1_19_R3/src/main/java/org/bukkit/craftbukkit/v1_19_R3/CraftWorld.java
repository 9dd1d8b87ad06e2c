// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_19_R3.CraftWorld): the shared StubWorld and its server-side handle.
package org.bukkit.craftbukkit.v1_19_R3;

import net.minecraft.server.level.WorldServer;
import stubs.server.StubServer;
import stubs.server.StubWorld;

public class CraftWorld extends StubWorld {
    public CraftWorld(StubServer server, String name) { super(server, name); }

    public WorldServer getHandle() { return handle == null ? new WorldServer(this) : (WorldServer) handle; }
}
