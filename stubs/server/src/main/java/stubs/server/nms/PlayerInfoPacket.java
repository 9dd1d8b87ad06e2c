// Stand-in for the server's player list packet (shared by every version's player info packet).
package stubs.server.nms;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class PlayerInfoPacket extends NmsPacket {
    public final List<UUID> players;

    public PlayerInfoPacket(NmsEntity... players) {
        this.players = Arrays.stream(players).map(p -> p.bukkit.getUniqueId()).toList();
    }
}
