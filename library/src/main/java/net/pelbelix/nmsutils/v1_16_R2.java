/*
 * Serves INMS on the 1.16 R2 server through CraftBukkit casts and direct packets to one player's
 * connection. Visibility calls rely on Bukkit's per-plugin hide and show, with an ADD_PLAYER info
 * packet sent after each hide. Fake entities are spawned in the world, revealed to one player by
 * packets and later destroyed for that player only. spawnFakePlayer returns null, so callers must
 * cope with a missing entity, and nothing is stored between calls.
 */
package net.pelbelix.nmsutils;

import java.util.function.Predicate;

import net.minecraft.server.v1_16_R2.EntityInsentient;
import net.minecraft.server.v1_16_R2.EntityPlayer;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_16_R2.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_16_R2.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_16_R2.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_16_R2.PlayerConnection;
import net.minecraft.server.v1_16_R2.WorldBorder;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.RayTraceResult;

public final class v1_16_R2 implements INMS {

    @Override
    public void playWorldBorder(Player player, Location location, int size) {
        // A missing location or world means no packet; the player argument is not checked.
        if (location == null || location.getWorld() == null) return;

        WorldBorder worldBorder = new WorldBorder();
        // The border is a private copy tied to the world's handle, so the live world border stays
        // as it is.
        worldBorder.world = ((CraftWorld) location.getWorld()).getHandle().getMinecraftWorld();

        // Size is the width: size 6 centred at x=3.5, z=7.5 reaches x 0.5..6.5 and z 4.5..10.5,
        // and Y plays no part.
        worldBorder.setSize(size);
        worldBorder.setCenter(location.getX(), location.getZ());

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutWorldBorder(worldBorder, PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE));
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        for (Player players : Bukkit.getOnlinePlayers()) {
            // Undoes only hides this plugin made, since Bukkit keeps them per plugin.
            players.showPlayer(plugin, player);
        }
    }

    @Override
    public void showPlayer(Plugin plugin, Player player, Player target) {
        target.showPlayer(plugin, player);
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();

        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

        for (Player players : Bukkit.getOnlinePlayers()) {
            // The hide has to come before the ADD_PLAYER packet; reversed, Bukkit's hide would
            // strip the info entry that the packet just restored to the viewer.
            players.hidePlayer(plugin, player);

            ((CraftPlayer) players).getHandle().playerConnection.sendPacket(packet);
        }
    }

    @Override
    public Entity spawnFakePlayer(Plugin plugin, Player player, Location location) {
        // No fake player is made here; every caller receives null.
        return null;
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player, Player target) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();

        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

        // Applies to one viewer, with the same hide-then-restore order.
        target.hidePlayer(plugin, player);

        ((CraftPlayer) target).getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public int calculateMobEXPDrops(final Entity entity) {
        return 0;
    }

    @Override
    public Entity spawnFakeEntity(Player player, Location location, EntityType entityType) {
        try {
            // A real entity is created server-side; spawn, metadata and velocity are then sent to
            // one player.
            Entity entity = location.getWorld().spawnEntity(location, entityType);
            CraftEntity craftEntity = (CraftEntity) entity;

            net.minecraft.server.v1_16_R2.Entity nmsEntity = craftEntity.getHandle();
            PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
            // Spawn goes before the others because they address the entity by its id; true means
            // all data watcher values.
            connection.sendPacket(new PacketPlayOutSpawnEntity(nmsEntity));
            connection.sendPacket(new PacketPlayOutEntityMetadata(nmsEntity.getId(), nmsEntity.getDataWatcher(), true));
            connection.sendPacket(new PacketPlayOutEntityVelocity(nmsEntity));
            return entity;
        } catch (Exception exception) {
            // Errors are printed, and the method then returns null.
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Hides the entity from one client; the server keeps the spawned entity.
     */
    @Override
    public void removeFakeEntity(Player player, Entity entity) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(((CraftEntity) entity).getHandle().getId()));
    }

    @Override
    public void navigate(LivingEntity entity, double x, double y, double z, int speed) {
        // Handles that are not EntityInsentient, players included, make this cast throw; the rest
        // goes to a unchanged.
        EntityInsentient entityInsentient = (EntityInsentient) ((CraftEntity) entity).getHandle();
        entityInsentient.getNavigation().a(x, y, z, speed);
    }

    @Override
    public void setInvisible(Entity entity, boolean value) {
        // Non-living entities return without change.
        if (!(entity instanceof LivingEntity)) {
            return;
        }

        LivingEntity livingEntity = (LivingEntity) entity;
        // Uses Bukkit's own setter rather than the server handle.
        livingEntity.setInvisible(value);
    }

    @Override
    public void setAI(Entity entity, boolean value) {
        if (!(entity instanceof LivingEntity)) {
            return;
        }

        LivingEntity livingEntity = (LivingEntity) entity;
        livingEntity.setAI(value);
    }

    @Override
    public void setGravity(Entity entity, boolean gravity) {
        entity.setGravity(gravity);
    }

    @Override
    public AbyssRayTraceResult rayTrace(Player player, double raySize, double range, Predicate<Entity> filter) {
        // The ray runs from the eye along the facing direction; range is its length, raySize the
        // padding on entity boxes, and filter the only selector.
        RayTraceResult entityRayTraceResult = player.getWorld().rayTraceEntities(player.getEyeLocation(), player.getLocation().getDirection(), range, raySize, filter);
        if (entityRayTraceResult != null) {
            // The result is copied field by field; null means nothing was hit.
            return new AbyssRayTraceResult(entityRayTraceResult.getHitEntity(), entityRayTraceResult.getHitPosition(), entityRayTraceResult.getHitBlockFace());
        }

        return null;
    }

    @Override
    public boolean canRayTrace() {
        return true;
    }
}
