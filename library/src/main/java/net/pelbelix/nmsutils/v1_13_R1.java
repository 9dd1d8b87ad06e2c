/*
 * Carries out the INMS operations for the v1_13_R1 server by casting Bukkit objects to their
 * CraftBukkit types and working on the NMS handles beneath. Methods delegate to Bukkit calls,
 * change the NMS entity directly, or write packets to one player's connection, where the effect
 * stays in that client's view. No fields are held, so calls share no state and need no order.
 */
package net.pelbelix.nmsutils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.function.Predicate;

import net.minecraft.server.v1_13_R1.EntityInsentient;
import net.minecraft.server.v1_13_R1.EntityPlayer;
import net.minecraft.server.v1_13_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_13_R1.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_13_R1.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_13_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_13_R1.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_13_R1.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_13_R1.PlayerConnection;
import net.minecraft.server.v1_13_R1.PlayerInteractManager;
import net.minecraft.server.v1_13_R1.WorldBorder;
import net.minecraft.server.v1_13_R1.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class v1_13_R1 implements INMS {

    @Override
    public void playWorldBorder(final Player player, final Location location, final int size) {
        // A null location or one without a world returns silently with nothing sent; the player is
        // not checked and must be non-null.
        if (location == null || location.getWorld() == null) return;
        // A detached border, not the world's own, so the real border is untouched and only this
        // player sees the new one.
        final WorldBorder worldBorder = new WorldBorder();
        worldBorder.world = ((CraftWorld) location.getWorld()).getHandle();
        // Size is the full side length: size 10 centred at x 100, z -50 spans x 95 to 105 and z
        // -55 to -45.
        worldBorder.setSize(size);
        worldBorder.setCenter(location.getX(), location.getZ());

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutWorldBorder(worldBorder,
                PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE));
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        // Bukkit tracks hides per plugin, so this undoes only hides made by the given plugin;
        // another plugin's hide still applies.
        for (Player players : Bukkit.getOnlinePlayers()) {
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
        // Built once and reused for every viewer; sent after each hide, it restores the
        // player-list entry that hiding removes, so the name stays in the tab list while the
        // entity is hidden.
        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

        for (Player players : Bukkit.getOnlinePlayers()) {
            players.hidePlayer(plugin, player);
            ((CraftPlayer) players).getHandle().playerConnection.sendPacket(packet);
        }
    }

    @Override
    public Entity spawnFakePlayer(Plugin plugin, Player player, Location location) {
        GameProfile gameProfile = new GameProfile(player.getUniqueId(), player.getName());
        // Skin value and signature are looked up by the UUID string and stored under the profile's
        // textures key.
        gameProfile.getProperties().put("textures", new Property("textures", MojangUUIDConverter.getTextures(player.getUniqueId().toString(), false), MojangUUIDConverter.getSignature(player.getUniqueId().toString())));

        WorldServer worldServer = ((CraftWorld) location.getWorld()).getHandle();
        // Only constructed: the entity is not added to the world or sent to any client, and the
        // location supplies just its world.
        EntityPlayer entityPlayer = new EntityPlayer(worldServer.getMinecraftServer(), worldServer, gameProfile, new PlayerInteractManager(worldServer));
        return entityPlayer.getBukkitEntity();
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player, Player target) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

        target.hidePlayer(plugin, player);
        ((CraftPlayer) target).getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public int calculateMobEXPDrops(Entity entity) {
        return 0;
    }

    @Override
    public Entity spawnFakeEntity(Player player, Location location, EntityType entityType) {
        try {
            // A real entity is spawned through Bukkit, so it exists on the server, not only for
            // this player.
            Entity entity = location.getWorld().spawnEntity(location, entityType);
            net.minecraft.server.v1_13_R1.Entity nms = ((CraftEntity) entity).getHandle();
            PlayerConnection playerConnection = ((CraftPlayer) player).getHandle().playerConnection;

            // The spawn packet goes first because the metadata and velocity packets after it name
            // the entity by id.
            playerConnection.sendPacket(new PacketPlayOutSpawnEntity(nms, nms.getId()));
            // true sends the full data set, not only changed entries.
            playerConnection.sendPacket(new PacketPlayOutEntityMetadata(nms.getId(), nms.getDataWatcher(), true));
            playerConnection.sendPacket(new PacketPlayOutEntityVelocity(nms));
            return entity;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Sends only a destroy packet to this player: the entity leaves their client but stays on the
     * server and for others.
     */
    @Override
    public void removeFakeEntity(Player player, Entity entity) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(((CraftEntity) entity).getHandle().getId()));
    }

    /**
     * The cast throws ClassCastException for a living entity that is not a mob, such as a player.
     */
    @Override
    public void navigate(LivingEntity entity, double x, double y, double z, int speed) {
        ((EntityInsentient) ((CraftEntity) entity).getHandle()).getNavigation().a(x, y, z, speed);
    }

    @Override
    public void setInvisible(Entity entity, boolean invisible) {
        ((CraftEntity) entity).getHandle().setInvisible(invisible);
    }

    @Override
    public void setAI(Entity entity, boolean value) {
        if (!(entity instanceof LivingEntity)) return;
        ((LivingEntity) entity).setAI(value);
    }

    @Override
    public void setGravity(Entity entity, boolean value) {
        entity.setGravity(value);
    }

    @Override
    public AbyssRayTraceResult rayTrace(Player player, double size, double distance, Predicate<Entity> filter) {
        return null;
    }

    /**
     * False here because rayTrace in this class always returns null.
     */
    @Override
    public boolean canRayTrace() {
        return false;
    }
}
