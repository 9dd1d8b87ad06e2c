// Stand-in for the v1_17_R1 server internals (ClientboundInitializeBorderPacket); behaviour in BorderPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.level.border.WorldBorder;
import stubs.server.nms.BorderPacket;

public class ClientboundInitializeBorderPacket extends BorderPacket {
    public ClientboundInitializeBorderPacket(WorldBorder border) { super(border); }
}
