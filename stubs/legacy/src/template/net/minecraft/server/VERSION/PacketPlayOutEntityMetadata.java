// Stand-in for the server internals (net.minecraft.server.@V@.PacketPlayOutEntityMetadata); behaviour in EntityPacket.
package net.minecraft.server.@V@;

import stubs.server.nms.EntityPacket;

public class PacketPlayOutEntityMetadata extends EntityPacket {
    public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) { super("metadata", id); }
}
