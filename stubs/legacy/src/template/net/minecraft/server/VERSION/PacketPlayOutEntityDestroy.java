// Stand-in for the server internals (net.minecraft.server.@V@.PacketPlayOutEntityDestroy); behaviour in EntityPacket.
package net.minecraft.server.@V@;

import stubs.server.nms.EntityPacket;

public class PacketPlayOutEntityDestroy extends EntityPacket {
    public PacketPlayOutEntityDestroy(int... ids) { super("destroy", ids); }
}
