// Stand-in for the Bukkit API (org.bukkit.entity.Entity): only what the library calls.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;

public interface Entity extends Metadatable, CommandSender {
    int getEntityId();
    UUID getUniqueId();
    EntityType getType();
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    String getCustomName();
    void setCustomName(String name);
    boolean hasGravity();
    void setGravity(boolean gravity);
    boolean isSilent();
    void setSilent(boolean flag);
    boolean isInvulnerable();
    void setInvulnerable(boolean flag);
    void remove();
}
