// Stand-in for the v1_17_R1 server internals (PacketPlayOutSpawnEntityLiving); behaviour in EntityPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.EntityLiving;
import stubs.server.nms.EntityPacket;

public class PacketPlayOutSpawnEntityLiving extends EntityPacket {
    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) { super("spawn", entity.getId()); }
}
