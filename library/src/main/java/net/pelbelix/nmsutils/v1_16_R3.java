/*
 * Implements INMS for the v1_16_R3 server internals, where each packet goes through the player's
 * `playerConnection` field. World borders and player-info updates are packets sent only to one
 * player, while showing and hiding players also goes through Bukkit's per-plugin visibility calls.
 * Unlike a packet-only approach, spawnFakeEntity first spawns a real entity in the world and then
 * sends its spawn, metadata and velocity packets to the target. Movement, AI, gravity,
 * invisibility and ray tracing forward to Bukkit or to the entity's navigation object, and ray
 * hits are wrapped in an AbyssRayTraceResult.
 */
package net.pelbelix.nmsutils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.function.Predicate;

import net.minecraft.server.v1_16_R3.EntityInsentient;
import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_16_R3.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_16_R3.PlayerConnection;
import net.minecraft.server.v1_16_R3.PlayerInteractManager;
import net.minecraft.server.v1_16_R3.WorldBorder;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.RayTraceResult;

@SuppressWarnings("unused")
public final class v1_16_R3 implements INMS {

    /**
     * {@inheritDoc}
     *
     * @param player
     * @param center
     * @param size
     */
    @Override
    public void playWorldBorder(Player player, Location center, int size) {
        // A missing center or world ends the call before any border is built or sent.
        if (center == null || center.getWorld() == null) return;

        WorldBorder border = new WorldBorder();

        // The new border is a separate object from the world's own border; it only takes the world
        // handle so the packet can be built from it.
        border.world = ((CraftWorld) center.getWorld()).getHandle().getMinecraftWorld();

        border.setSize(size);
        // Only X and Z matter: a center at (10, 64, -20) with size 100 gives a border centered on
        // x=10, z=-20.
        border.setCenter(center.getX(), center.getZ());

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutWorldBorder(border, PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE));
    }

    /**
     * {@inheritDoc}
     *
     * @param plugin
     * @param target
     */
    @Override
    public void showPlayer(Plugin plugin, Player target) {
        // Loops over every online player, the target among them, and shows the target to each one.
        for (Player players : Bukkit.getOnlinePlayers()) players.showPlayer(plugin, target);
    }

    /**
     * {@inheritDoc}
     *
     * @param plugin
     * @param player
     * @param target
     */
    @Override
    public void showPlayer(Plugin plugin, Player player, Player target) {
        // The second player argument is the viewer: target starts seeing player.
        target.showPlayer(plugin, player);
    }

    /**
     * {@inheritDoc}
     *
     * @param plugin
     * @param target
     * @param loc
     */
    @Override
    public Entity spawnFakePlayer(Plugin plugin, Player target, Location loc) {
        // Uses the target's UUID and name, so the fake player carries the target's identity.
        GameProfile profile = new GameProfile(target.getUniqueId(), target.getName());

        // The skin texture value and signature are looked up through MojangUUIDConverter by the
        // target's UUID string.
        profile.getProperties().put("textures", new Property("textures", MojangUUIDConverter.getTextures(target.getUniqueId().toString(), false), MojangUUIDConverter.getSignature(target.getUniqueId().toString())));

        WorldServer world = ((CraftWorld) loc.getWorld()).getHandle();

        // This constructor also needs a PlayerInteractManager bound to the same world as the
        // player.
        EntityPlayer nmsPlayer = new EntityPlayer(((CraftServer) plugin.getServer()).getServer(), world, profile, new PlayerInteractManager(world));

        // The location adds nothing but its world, and no packets are sent, so the caller gets
        // back a Bukkit wrapper for an entity nobody has been shown.
        return nmsPlayer.getBukkitEntity();
    }

    /**
     * {@inheritDoc}
     *
     * @param entity
     */
    @Override
    public int calculateMobEXPDrops(Entity entity) {
        return 0;
    }

    /**
     * {@inheritDoc}
     *
     * @param plugin
     * @param target
     */
    @Override
    public void hidePlayer(Plugin plugin, Player target) {
        EntityPlayer entityPlayer = ((CraftPlayer) target).getHandle();

        // The ADD_PLAYER packet is built once from the hidden player and reused for every viewer.
        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

        for (Player players : Bukkit.getOnlinePlayers()) {
            // Bukkit hides the target from this viewer, and then the ADD_PLAYER info packet is
            // sent on the viewer's connection.
            players.hidePlayer(plugin, target);
            ((CraftPlayer) players).getHandle().playerConnection.sendPacket(packet);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param plugin
     * @param player
     * @param target
     */
    @Override
    public void hidePlayer(Plugin plugin, Player player, Player target) {
        // Here player is hidden and target is the single viewer that receives the packet.
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();

        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

        target.hidePlayer(plugin, player);
        ((CraftPlayer) target).getHandle().playerConnection.sendPacket(packet);
    }

    /**
     * {@inheritDoc}
     *
     * @param target
     * @param location
     * @param entityType
     */
    @Override
    public Entity spawnFakeEntity(Player target, Location location, EntityType entityType) {
        try {
            // spawnEntity places a real entity in the world at the location, so it exists on the
            // server as well as for the target.
            Entity entity = location.getWorld().spawnEntity(location, entityType);

            net.minecraft.server.v1_16_R3.Entity nms = ((CraftEntity) entity).getHandle();

            PlayerConnection connection = ((CraftPlayer) target).getHandle().playerConnection;

            // Spawn, full metadata and velocity are sent in that order, so the target's client
            // gets the entity's state right after it is created.
            connection.sendPacket(new PacketPlayOutSpawnEntity(nms));
            connection.sendPacket(new PacketPlayOutEntityMetadata(nms.getId(), nms.getDataWatcher(), true));
            connection.sendPacket(new PacketPlayOutEntityVelocity(nms));
            return entity;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * {@inheritDoc}
     *
     * @param target
     * @param entity
     */
    @Override
    public void removeFakeEntity(Player target, Entity entity) {
        ((CraftPlayer) target).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(((CraftEntity) entity).getHandle().getId()));
    }

    @Override
    public void navigate(LivingEntity entity, double x, double y, double z, int speed) {
        // The cast fails with ClassCastException for living entities whose handle is not an
        // EntityInsentient.
        EntityInsentient insentient = (EntityInsentient) ((CraftEntity) entity).getHandle();
        insentient.getNavigation().a(x, y, z, speed);
    }

    @Override
    public void setInvisible(Entity entity, boolean toggle) {
        // Entities that are not living are ignored with no error.
        if (!(entity instanceof LivingEntity)) return;

        ((LivingEntity) entity).setInvisible(toggle);
    }

    @Override
    public void setAI(Entity entity, boolean toggle) {
        if (!(entity instanceof LivingEntity)) return;

        ((LivingEntity) entity).setAI(toggle);
    }

    @Override
    public void setGravity(Entity entity, boolean toggle) {
        entity.setGravity(toggle);
    }

    @Override
    public AbyssRayTraceResult rayTrace(Player player, double size, double range, Predicate<Entity> filter) {
        // Casts from the eye location along the body location's direction; range is the maximum
        // distance and size is the ray's width.
        RayTraceResult rayTraceResult = player.getWorld().rayTraceEntities(player.getEyeLocation(), player.getLocation().getDirection(), range, size, filter);

        // A miss gives a null RayTraceResult, which is passed on as null.
        if (rayTraceResult != null)
            return new AbyssRayTraceResult(rayTraceResult.getHitEntity(), rayTraceResult.getHitPosition(), rayTraceResult.getHitBlockFace());

        return null;
    }

    @Override
    public boolean canRayTrace() {
        return true;
    }
}
