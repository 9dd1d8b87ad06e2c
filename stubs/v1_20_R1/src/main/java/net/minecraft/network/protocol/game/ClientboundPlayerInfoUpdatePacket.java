// Stand-in for the server internals (net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket, v1_20_R1); behaviour in PlayerInfoPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.server.level.EntityPlayer;
import stubs.server.nms.PlayerInfoPacket;

public class ClientboundPlayerInfoUpdatePacket extends PlayerInfoPacket {
    public enum a { a }

    public ClientboundPlayerInfoUpdatePacket(a action, EntityPlayer player) { super(player); }
}
