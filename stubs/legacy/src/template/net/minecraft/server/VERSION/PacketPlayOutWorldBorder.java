// Stand-in for the server internals (net.minecraft.server.@V@.PacketPlayOutWorldBorder); behaviour in BorderPacket.
package net.minecraft.server.@V@;

import stubs.server.nms.BorderPacket;

public class PacketPlayOutWorldBorder extends BorderPacket {
    public enum EnumWorldBorderAction { INITIALIZE }

    public PacketPlayOutWorldBorder(WorldBorder border, EnumWorldBorderAction action) { super(border); }
}
