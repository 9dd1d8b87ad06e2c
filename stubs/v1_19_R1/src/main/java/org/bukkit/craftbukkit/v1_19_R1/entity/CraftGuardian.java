// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_19_R1.entity.CraftGuardian).
package org.bukkit.craftbukkit.v1_19_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.EntityType;
import stubs.server.StubWorld;

public class CraftGuardian extends CraftLivingEntity implements Guardian {
    /**
     * Its handle is a plain EntityInsentient here, not the server's guardian entity.
     */
    public CraftGuardian(StubWorld world, EntityType type, Location location) { super(world, type, location); }
}
