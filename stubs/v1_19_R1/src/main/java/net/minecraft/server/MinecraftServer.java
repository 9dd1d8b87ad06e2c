// Stand-in for the server internals (net.minecraft.server.MinecraftServer, v1_19_R1).
package net.minecraft.server;

import stubs.server.StubServer;

public class MinecraftServer {
    public final StubServer server;

    public MinecraftServer(StubServer server) { this.server = server; }
}
