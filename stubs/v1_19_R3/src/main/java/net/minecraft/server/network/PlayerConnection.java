// Stand-in for the server internals (net.minecraft.server.network.PlayerConnection, v1_19_R3); behaviour in NmsConnection.
package net.minecraft.server.network;

import net.minecraft.server.level.EntityPlayer;
import stubs.server.nms.NmsConnection;
import stubs.server.nms.NmsPacket;

public class PlayerConnection extends NmsConnection {
    public PlayerConnection(EntityPlayer player) { super(player); }

    public void a(NmsPacket packet) { sendPacket(packet); }
}
