// Stand-in for the v1_17_R1 server internals (PacketPlayOutPlayerInfo); behaviour in PlayerInfoPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.server.level.EntityPlayer;
import stubs.server.nms.PlayerInfoPacket;

public class PacketPlayOutPlayerInfo extends PlayerInfoPacket {
    public enum EnumPlayerInfoAction { a }

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) { super(players); }
}
