// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.entity.CraftGuardian).
package org.bukkit.craftbukkit.@V@.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import stubs.server.StubWorld;

public class CraftGuardian extends CraftLivingEntity implements Guardian {
    /**
     * Built from a world, type and location; CraftBukkit's takes the server and a guardian entity.
     */
    public CraftGuardian(StubWorld world, EntityType type, Location location) { super(world, type, location); }
}
