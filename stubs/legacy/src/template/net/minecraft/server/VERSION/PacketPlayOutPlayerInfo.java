// Stand-in for the server internals (net.minecraft.server.@V@.PacketPlayOutPlayerInfo); behaviour in PlayerInfoPacket.
package net.minecraft.server.@V@;

import stubs.server.nms.PlayerInfoPacket;

public class PacketPlayOutPlayerInfo extends PlayerInfoPacket {
    public enum EnumPlayerInfoAction { ADD_PLAYER }

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) { super(players); }
}
