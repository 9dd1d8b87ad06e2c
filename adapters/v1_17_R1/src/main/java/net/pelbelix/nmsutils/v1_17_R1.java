/*
 * Implements INMS against server classes that are referenced without a version package in their
 * imports, turning each request into either a Bukkit API call or a packet sent straight down one
 * player's connection, reached through the handle field `b`. The border, fake entity and
 * player-hiding methods send packets only to the player they name, so the server's own world
 * border and entity list are left alone. The helpers for AI, gravity, invisibility and ray tracing
 * forward to Bukkit, and rayTrace turns its hit into an AbyssRayTraceResult.
 */
package net.pelbelix.nmsutils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.function.Predicate;

import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutPlayerInfo;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.monster.EntityZombie;
import net.minecraft.world.level.border.WorldBorder;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.RayTraceResult;

@SuppressWarnings("unused")
public final class v1_17_R1 implements INMS {

    /**
     * {@inheritDoc}
     *
     * @param player
     * @param center
     * @param size
     */
    @Override
    public void playWorldBorder(Player player, Location center, int size) {
        // Without a center or its world there is nothing to bind the border to, so the call
        // returns and sends nothing.
        if (center == null || center.getWorld() == null) return;

        WorldBorder border = new WorldBorder();

        // Creates a new border object, not the world's own, and points it at the center's world
        // handle before it is sized and placed.
        border.world = ((CraftWorld) center.getWorld()).getHandle().getMinecraftWorld();

        border.setSize(size);
        // Only X and Z are used; a center at (10, 64, -20) gives a border centered on x=10, z=-20,
        // and the height is dropped.
        border.setCenter(center.getX(), center.getZ());

        ((CraftPlayer) player).getHandle().b.sendPacket(new ClientboundInitializeBorderPacket(border));
    }

    /**
     * {@inheritDoc}
     *
     * @param plugin
     * @param target
     */
    @Override
    public void showPlayer(Plugin plugin, Player target) {
        // Every online player is asked to show the target, so the target is included in the loop
        // too.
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
        // Here target is the viewer: it is the one that starts seeing player again.
        target.showPlayer(plugin, player);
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

        // One packet is built from the hidden player's handle and sent to every viewer, using
        // player-info action `a`.
        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a, entityPlayer);

        for (Player players : Bukkit.getOnlinePlayers()) {
            // Bukkit hides the target first; the player-info packet then follows on the same
            // viewer's connection.
            players.hidePlayer(plugin, target);
            ((CraftPlayer) players).getHandle().b.sendPacket(packet);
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
        // In this overload player is the one hidden and target is the viewer, the reverse of the
        // single-target form.
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();

        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a, entityPlayer);

        target.hidePlayer(plugin, player);
        ((CraftPlayer) target).getHandle().b.sendPacket(packet);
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
     * @param target
     * @param location
     * @param type
     */
    @Override
    public Entity spawnFakeEntity(Player target, Location location, EntityType type) {
        WorldServer handle = ((CraftWorld) location.getWorld()).getHandle();

        EntityZombie zombie;

        // Only ZOMBIE is built; any other type throws UnsupportedOperationException before a
        // packet is sent.
        switch (type) {
            case ZOMBIE:
                zombie = new EntityZombie(handle);
                break;
            default:
                throw new UnsupportedOperationException("spawnFakeEntity " + type);
        }

        // The zombie takes the location's coordinates and facing but is never added to the world,
        // so only the target's client receives it, through the spawn packet below.
        zombie.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());

        ((CraftPlayer) target).getHandle().b.sendPacket(new PacketPlayOutSpawnEntityLiving(zombie));

        // The returned Bukkit wrapper can later be passed to removeFakeEntity, which reads its
        // entity id for the destroy packet.
        return zombie.getBukkitEntity();
    }

    /**
     * {@inheritDoc}
     *
     * @param target
     * @param entity
     */
    @Override
    public void removeFakeEntity(Player target, Entity entity) {
        ((CraftPlayer) target).getHandle().b.sendPacket(new PacketPlayOutEntityDestroy(((CraftEntity) entity).getHandle().getId()));
    }

    /**
     * {@inheritDoc}
     *
     * @param target
     * @param location
     */
    @Override
    public Entity spawnFakePlayer(Plugin plugin, Player target, Location location) {
        // The profile copies the target's UUID and name, so the fake player shares the target's
        // identity.
        GameProfile profile = new GameProfile(target.getUniqueId(), target.getName());

        // The texture value and signature come from MojangUUIDConverter, keyed by the target's
        // UUID string.
        profile.getProperties().put("textures", new Property("textures", MojangUUIDConverter.getTextures(target.getUniqueId().toString(), false), MojangUUIDConverter.getSignature(target.getUniqueId().toString())));

        // Of the location, only its world is used here; the entity is created but no packet is
        // sent for it.
        EntityPlayer nmsPlayer = new EntityPlayer(((CraftServer) plugin.getServer()).getServer(), ((CraftWorld) location.getWorld()).getHandle(), profile);

        return nmsPlayer.getBukkitEntity();
    }

    @Override
    public void navigate(LivingEntity entity, double x, double y, double z, int speed) {
        // Throws ClassCastException when the living entity's handle is not an EntityInsentient,
        // since only those have a navigation object.
        EntityInsentient insentient = (EntityInsentient) ((CraftEntity) entity).getHandle();
        insentient.getNavigation().a(x, y, z, speed);
    }

    @Override
    public void setInvisible(Entity entity, boolean toggle) {
        // Non-living entities are skipped silently.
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
        // The ray starts at the eyes and follows the body location's facing; range is the maximum
        // distance and size widens the ray, in the order rayTraceEntities takes them.
        RayTraceResult rayTraceResult = player.getWorld().rayTraceEntities(player.getEyeLocation(), player.getLocation().getDirection(), range, size, filter);

        // When nothing is hit, Bukkit returns null, and so does this method.
        if (rayTraceResult != null)
            return new AbyssRayTraceResult(rayTraceResult.getHitEntity(), rayTraceResult.getHitPosition(), rayTraceResult.getHitBlockFace());

        return null;
    }

    @Override
    public boolean canRayTrace() {
        return true;
    }
}
