// Stand-in for the server internals (net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket, v1_20_R1); behaviour in BorderPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.level.border.WorldBorder;
import stubs.server.nms.BorderPacket;

public class ClientboundInitializeBorderPacket extends BorderPacket {
    public ClientboundInitializeBorderPacket(WorldBorder border) { super(border); }
}
