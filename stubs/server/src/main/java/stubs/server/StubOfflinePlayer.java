// Stand-in for the Bukkit server's offline player: a player known by UUID who is not online.
package stubs.server;

import java.util.UUID;
import org.bukkit.OfflinePlayer;

public class StubOfflinePlayer implements OfflinePlayer {
    private final UUID id;

    public StubOfflinePlayer(UUID id) { this.id = id; }

    @Override public UUID getUniqueId() { return id; }
    @Override public boolean isOnline() { return false; }

    @Override
    public boolean equals(Object o) { return o instanceof OfflinePlayer p && id.equals(p.getUniqueId()); }

    @Override
    public int hashCode() { return id.hashCode(); }
}
