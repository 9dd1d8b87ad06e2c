// Stand-in for the server internals (net.minecraft.server.@V@.PacketPlayOutEntityVelocity); behaviour in EntityPacket.
package net.minecraft.server.@V@;

import stubs.server.nms.EntityPacket;

public class PacketPlayOutEntityVelocity extends EntityPacket {
    public PacketPlayOutEntityVelocity(Entity entity) { super("velocity", entity.getId()); }
}
