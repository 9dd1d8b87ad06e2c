// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer): a player, handled as EntityPlayer.
package org.bukkit.craftbukkit.v1_19_R1.entity;

import net.minecraft.server.level.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import stubs.server.StubWorld;

public class CraftPlayer extends CraftLivingEntity implements Player {
    public CraftPlayer(StubWorld world, EntityType type, Location location) { super(world, type, location); }

    /**
     * With no stored handle, each call makes a new EntityPlayer with a new connection; CraftBukkit
     * keeps one.
     */
    @Override
    public EntityPlayer getHandle() { return (EntityPlayer) super.getHandle(); }

    @Override
    protected EntityPlayer newHandle() { return new EntityPlayer(this); }
}
