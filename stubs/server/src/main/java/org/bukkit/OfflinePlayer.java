// Stand-in for the Bukkit API (org.bukkit.OfflinePlayer): only what the library calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();
    boolean isOnline();
}
