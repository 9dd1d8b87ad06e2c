// Stand-in for the v1_18_R2 server internals (PacketPlayOutEntityDestroy); behaviour in EntityPacket.
package net.minecraft.network.protocol.game;

import stubs.server.nms.EntityPacket;

public class PacketPlayOutEntityDestroy extends EntityPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super("destroy", ids); }
}
