// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.entity.CraftPlayer): a player, handled as EntityPlayer.
package org.bukkit.craftbukkit.@V@.entity;

import net.minecraft.server.@V@.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import stubs.server.StubWorld;

public class CraftPlayer extends CraftLivingEntity implements Player {
    /**
     * Built from a world, type and location; CraftBukkit's takes the server and an EntityPlayer.
     */
    public CraftPlayer(StubWorld world, EntityType type, Location location) { super(world, type, location); }

    @Override
    public EntityPlayer getHandle() { return (EntityPlayer) super.getHandle(); }

    @Override
    protected EntityPlayer newHandle() { return new EntityPlayer(this); }
}
