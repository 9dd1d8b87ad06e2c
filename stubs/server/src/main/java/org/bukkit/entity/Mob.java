// Stand-in for the Bukkit API (org.bukkit.entity.Mob): only what the library calls.
package org.bukkit.entity;

public interface Mob extends LivingEntity {
    LivingEntity getTarget();
    void setTarget(LivingEntity target);
}
