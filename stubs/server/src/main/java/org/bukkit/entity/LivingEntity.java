// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity): only what the library calls.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {
    Location getEyeLocation();
    boolean hasAI();
    void setAI(boolean ai);
    boolean isInvisible();
    void setInvisible(boolean invisible);
    void setHealth(double health);
}
