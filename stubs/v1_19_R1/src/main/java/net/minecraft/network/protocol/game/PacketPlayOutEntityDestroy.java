// Stand-in for the server internals (net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy, v1_19_R1); behaviour in EntityPacket.
package net.minecraft.network.protocol.game;

import stubs.server.nms.EntityPacket;

public class PacketPlayOutEntityDestroy extends EntityPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super("destroy", ids); }
}
