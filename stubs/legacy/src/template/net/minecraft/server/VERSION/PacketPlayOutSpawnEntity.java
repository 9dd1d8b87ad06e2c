// Stand-in for the server internals (net.minecraft.server.@V@.PacketPlayOutSpawnEntity); behaviour in EntityPacket.
package net.minecraft.server.@V@;

import stubs.server.nms.EntityPacket;

public class PacketPlayOutSpawnEntity extends EntityPacket {
    public PacketPlayOutSpawnEntity(Entity entity, int data) { super("spawn", entity.getId()); }
    public PacketPlayOutSpawnEntity(Entity entity) { super("spawn", entity.getId()); }
}
