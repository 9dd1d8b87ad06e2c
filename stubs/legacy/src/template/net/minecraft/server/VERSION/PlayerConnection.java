// Stand-in for the server internals (net.minecraft.server.@V@.PlayerConnection); behaviour in NmsConnection.
package net.minecraft.server.@V@;

import stubs.server.nms.NmsConnection;

public class PlayerConnection extends NmsConnection {
    public PlayerConnection(EntityPlayer player) { super(player); }
}
