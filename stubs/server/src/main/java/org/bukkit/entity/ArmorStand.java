// Stand-in for the Bukkit API (org.bukkit.entity.ArmorStand): only what the library calls.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
    void setVisible(boolean visible);
}
