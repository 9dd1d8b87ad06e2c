/*
 * Maps the shared entity and player-visibility operations onto the 1.9 R2 server internals, by
 * casting Bukkit objects to their CraftBukkit classes and acting on the server handles beneath
 * them. Border, fake-entity and player-info changes go out as packets to single connections, so
 * the clients see them while the server state is unchanged. Gravity, ray tracing and experience
 * drops are not implemented here: they log, return null or return fixed values, and canRayTrace
 * tells callers to skip rayTrace.
 */
package net.pelbelix.nmsutils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.function.Predicate;

import net.minecraft.server.v1_9_R2.EntityInsentient;
import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_9_R2.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_9_R2.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_9_R2.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_9_R2.PlayerConnection;
import net.minecraft.server.v1_9_R2.PlayerInteractManager;
import net.minecraft.server.v1_9_R2.WorldBorder;
import net.minecraft.server.v1_9_R2.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class v1_9_R2 implements INMS {

    /**
     * Sends one player an INITIALIZE packet for a new WorldBorder, so only that client sees it and
     * the world's own border stays as it was; a null location or world makes the call do nothing.
     */
    @Override
    public void playWorldBorder(Player player, Location location, int size) {
        if (location != null && location.getWorld() != null) {
            WorldBorder border = new WorldBorder();
            // The world handle is set on the border before the packet reads its state.
            border.world = ((CraftWorld) location.getWorld()).getHandle();

            border.setSize(size);
            // The Y coordinate is ignored: size 30 at (0, 70, 200) shows a 30-block-wide border
            // centered on x 0, z 200.
            border.setCenter(location.getX(), location.getZ());
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutWorldBorder(border, PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE));
        }
    }

    /**
     * Calls the plugin-scoped show on every online player, the shown player included.
     */
    @Override
    public void showPlayer(Plugin plugin, Player player) {
        for (Player players : Bukkit.getOnlinePlayers()) {
            players.showPlayer(plugin, player);
        }
    }

    @Override
    public void showPlayer(Plugin plugin, Player player, Player target) {
        target.showPlayer(plugin, player);
    }

    /**
     * One ADD_PLAYER info packet is built and shared; each online viewer hides the player and then
     * gets that packet, so it arrives after the hide.
     */
    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        final EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

        for (Player players : Bukkit.getOnlinePlayers()) {
            players.hidePlayer(plugin, player);
            ((CraftPlayer) players).getHandle().playerConnection.sendPacket(packet);
        }
    }

    /**
     * Single-viewer form of the method above, with the same order: hide first, then the ADD_PLAYER
     * packet.
     */
    @Override
    public void hidePlayer(Plugin plugin, Player player, Player target) {
        final EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

        target.hidePlayer(plugin, player);
        ((CraftPlayer) target).getHandle().playerConnection.sendPacket(packet);
    }

    /**
     * Returns the Bukkit view of a new server-side player that has the given player's UUID, name
     * and skin; nothing here spawns it or sends it to clients, and only the location's world is
     * used.
     */
    @Override
    public Entity spawnFakePlayer(Plugin plugin, Player player, Location location) {
        final GameProfile profile = new GameProfile(player.getUniqueId(), player.getName());

        // The textures value and its signature both come from MojangUUIDConverter, keyed by the
        // player's UUID as a string.
        profile.getProperties().put("textures", new Property(
                "textures",
                MojangUUIDConverter.getTextures(player.getUniqueId().toString(), false),
                MojangUUIDConverter.getSignature(player.getUniqueId().toString())));

        final WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
        final EntityPlayer nmsPlayer = new EntityPlayer(((CraftServer) plugin.getServer()).getServer(), world, profile, new PlayerInteractManager(world));
        return nmsPlayer.getBukkitEntity();
    }

    @Override
    public int calculateMobEXPDrops(Entity entity) {
        return 0;
    }

    /**
     * The entity is really spawned in the world, but the extra spawn, metadata and velocity
     * packets go only to the given player; on any exception the trace is printed and null is
     * returned from inside the catch.
     */
    @Override
    public Entity spawnFakeEntity(Player player, Location location, EntityType type) {
        try {
            final Entity entity = location.getWorld().spawnEntity(location, type);
            final net.minecraft.server.v1_9_R2.Entity nms = ((CraftEntity) entity).getHandle();
            final PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;

            // The spawn packet must come before the metadata and velocity packets, which refer to
            // the entity id it introduces.
            connection.sendPacket(new PacketPlayOutSpawnEntity(nms, nms.getId()));
            connection.sendPacket(new PacketPlayOutEntityMetadata(nms.getId(), nms.getDataWatcher(), true));
            connection.sendPacket(new PacketPlayOutEntityVelocity(nms));
            return entity;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Only this player's client is told to destroy the entity; it still exists on the server.
     */
    @Override
    public void removeFakeEntity(Player player, Entity entity) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(((CraftEntity) entity).getHandle().getId()));
    }

    /**
     * The cast to EntityInsentient is unchecked, so the handle must be one; the target coordinates
     * and speed are passed to the navigation's a method.
     */
    @Override
    public void navigate(LivingEntity entity, double x, double y, double z, int speed) {
        ((EntityInsentient) ((CraftEntity) entity).getHandle()).getNavigation().a(x, y, z, speed);
    }

    @Override
    public void setInvisible(Entity entity, boolean value) {
        ((CraftEntity) entity).getHandle().setInvisible(value);
    }

    /**
     * Skips entities whose handle is not an EntityInsentient; the others get value passed through
     * unchanged to their own setAI.
     */
    @Override
    public void setAI(Entity entity, boolean value) {
        if (!(((CraftEntity) entity).getHandle() instanceof EntityInsentient)) return;
        ((EntityInsentient) ((CraftEntity) entity).getHandle()).setAI(value);
    }

    /**
     * No gravity support on this version: the call logs an info line and ignores the entity and
     * the value.
     */
    @Override
    public void setGravity(Entity entity, boolean value) {
        Bukkit.getLogger().info("[Abyss-1.9] - Cannot set entities to no gravity. (Please update or downgrade your version)");
    }

    @Override
    public AbyssRayTraceResult rayTrace(Player player, double size, double distance, Predicate<Entity> filter) {
        return null;
    }

    /**
     * Returns false so callers know rayTrace, which returns null here, has nothing to offer.
     */
    @Override
    public boolean canRayTrace() {
        return false;
    }
}
