// Stand-in for the server's player connection (base of every version's PlayerConnection): sent packets are kept in
// order in the player's packet list.
package stubs.server.nms;

import stubs.server.StubEntity;

public class NmsConnection {
    public final StubEntity player;

    public NmsConnection(NmsEntity player) { this.player = player.bukkit; }

    public void sendPacket(NmsPacket packet) { player.packets.add(packet); }
}
