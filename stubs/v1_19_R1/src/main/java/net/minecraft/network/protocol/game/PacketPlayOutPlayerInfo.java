// Stand-in for the server internals (net.minecraft.network.protocol.game.PacketPlayOutPlayerInfo, v1_19_R1); behaviour in PlayerInfoPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.server.level.EntityPlayer;
import stubs.server.nms.PlayerInfoPacket;

public class PacketPlayOutPlayerInfo extends PlayerInfoPacket {
    public enum EnumPlayerInfoAction { a }

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) { super(players); }
}
