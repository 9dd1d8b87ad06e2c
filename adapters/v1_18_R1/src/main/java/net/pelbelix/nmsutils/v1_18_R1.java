/*
 * Adapts an INMS interface to the server's internals for one server build. It covers world-border
 * previews, player hiding per viewer, entities that only one client sees, fake players, mob
 * pathing and entity ray tracing. Most methods cast Bukkit objects to their CraftBukkit types and
 * call into the server handles, so any other Player, World or Entity implementation fails with
 * ClassCastException. Packet methods act on one player's view, while the showPlayer and hidePlayer
 * overloads without a target loop over every online player. The class has no fields, so nothing
 * carries over between calls.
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
import net.minecraft.world.entity.EntityLiving;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ambient.EntityBat;
import net.minecraft.world.entity.animal.horse.EntityHorse;
import net.minecraft.world.entity.animal.horse.EntityHorseSkeleton;
import net.minecraft.world.entity.monster.EntityCreeper;
import net.minecraft.world.entity.monster.EntitySkeleton;
import net.minecraft.world.entity.monster.EntitySkeletonWither;
import net.minecraft.world.entity.monster.EntitySpider;
import net.minecraft.world.entity.monster.EntityZombie;
import net.minecraft.world.level.border.WorldBorder;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_18_R1.CraftServer;
import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_18_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_18_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.RayTraceResult;

public final class v1_18_R1 implements INMS {

    /**
     * A null location, or a location with no world, makes the call a silent no-op. The border is a
     * local object that nothing else holds. It gets the location's world, then size through a and
     * the location's x and z through c, and the packet is built from it only after that setup.
     */
    @Override
    public void playWorldBorder(Player player, Location location, int size) {
        if (location == null) return;
        if (location.getWorld() == null) return;

        WorldBorder border = new WorldBorder();

        border.world = ((CraftWorld) location.getWorld()).getHandle().getMinecraftWorld();
        border.a(size);
        border.c(location.getX(), location.getZ());

        ((CraftPlayer) player).getHandle().b
                .a(new ClientboundInitializeBorderPacket(border));
    }

    /**
     * Calls Bukkit's showPlayer under the given plugin for every online viewer, and the shown
     * player is itself one of them.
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
     * Hides the player from every online viewer through Bukkit, then hands each viewer's handle a
     * player-info packet built with action a. The packet is built once before the loop, and the
     * same instance goes to every viewer. The hidden player is also in the online list, so their
     * own handle gets the packet too.
     */
    @Override
    public void hidePlayer(Plugin plugin,Player player) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();

        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
                PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a, entityPlayer);

        for (Player players : Bukkit.getOnlinePlayers()) {
            players.hidePlayer(plugin, player);

            ((CraftPlayer) players).getHandle().b.a(packet);
        }
    }

    /**
     * Does the same two steps as the overload above for one target only: the Bukkit hide first,
     * then the action-a player-info packet through the target's own handle.
     */
    @Override
    public void hidePlayer(Plugin plugin,Player player, Player target) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();

        PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
                PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a, entityPlayer);

        target.hidePlayer(plugin, player);

        ((CraftPlayer) target).getHandle().b.a(packet);
    }

    @Override
    public int calculateMobEXPDrops(Entity entity) {
        return 0;
    }

    /**
     * The requested type picks the class, and only the eight listed types are supported. Any other
     * EntityType throws UnsupportedOperationException before an entity is built, and a null
     * location or world throws NullPointerException on the first line. Nothing here adds the
     * entity to the world; only the given player receives the spawn packet. The returned Bukkit
     * wrapper can later be passed to removeFakeEntity.
     */
    @Override
    public Entity spawnFakeEntity(Player player, Location location, EntityType type) {
        WorldServer handle = ((CraftWorld) location.getWorld()).getHandle();

        EntityLiving fakeEntity = switch (type) {
            case ZOMBIE -> new EntityZombie(handle);
            case SKELETON -> new EntitySkeleton(EntityTypes.aB, handle);
            case WITHER_SKELETON -> new EntitySkeletonWither(EntityTypes.ba, handle);
            case SKELETON_HORSE -> new EntityHorseSkeleton(EntityTypes.aC, handle);
            case CREEPER -> new EntityCreeper(EntityTypes.o, handle);
            case HORSE -> new EntityHorse(EntityTypes.M, handle);
            case BAT -> new EntityBat(EntityTypes.f, handle);
            case SPIDER -> new EntitySpider(EntityTypes.aI, handle);
            default -> throw new UnsupportedOperationException("spawnFakeEntity " + type);
        };

        // Runs before the packet is constructed from fakeEntity, so the packet is built from the
        // entity as this call leaves it, using the location's x, y, z, yaw and pitch.
        fakeEntity.a(
                location.getX(),
                location.getY(),
                location.getZ(),
                location.getYaw(),
                location.getPitch()
        );

        PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(fakeEntity);

        ((CraftPlayer) player).getHandle().b.a(packet);

        return fakeEntity.getBukkitEntity();
    }

    /**
     * Hands only this player a destroy packet built from ae() of the entity's handle. The entity
     * must be a CraftEntity, such as the one spawnFakeEntity returns.
     */
    @Override
    public void removeFakeEntity(Player player, Entity entity) {
        ((CraftPlayer) player).getHandle().b.a(new PacketPlayOutEntityDestroy(
                ((CraftEntity) entity).getHandle().ae()));
    }

    /**
     * Copies the player's UUID and name into a new GameProfile and attaches a textures property
     * whose value and signature MojangUUIDConverter looks up from the UUID string. The location is
     * used only for its world. Nothing in this method positions the new player, adds it to the
     * world or sends any packet.
     */
    @Override
    public Entity spawnFakePlayer(Plugin plugin, Player player, Location location) {
        GameProfile profile = new GameProfile(player.getUniqueId(), player.getName());

        profile.getProperties().put("textures",
                new Property(
                        "textures",
                        MojangUUIDConverter.getTextures(player.getUniqueId().toString(), false),
                        MojangUUIDConverter.getSignature(player.getUniqueId().toString())
                )
        );

        EntityPlayer nmsPlayer = new EntityPlayer(
                ((CraftServer) plugin.getServer()).getServer(),
                ((CraftWorld) location.getWorld()).getHandle(),
                profile
        );

        return nmsPlayer.getBukkitEntity();
    }

    /**
     * The handle must be an EntityInsentient or the cast throws ClassCastException. The
     * coordinates and speed go unchanged to a on whatever D returns.
     */
    @Override
    public void navigate(LivingEntity entity, double x, double y, double z, int speed) {
        ((EntityInsentient) ((CraftEntity) entity).getHandle()).D().a(x, y, z, speed);
    }

    /**
     * Entities that are not LivingEntity are skipped without error; for living ones the flag goes
     * straight to Bukkit.
     */
    @Override
    public void setInvisible(Entity entity, boolean value) {
        if (!(entity instanceof LivingEntity)) return;

        ((LivingEntity) entity).setInvisible(value);
    }

    /**
     * Follows the same rule as setInvisible: non-living entities are skipped silently.
     */
    @Override
    public void setAI(Entity entity, boolean value) {
        if (!(entity instanceof LivingEntity)) return;

        ((LivingEntity) entity).setAI(value);
    }

    /**
     * Applies to any entity kind, unlike setInvisible and setAI.
     */
    @Override
    public void setGravity(Entity entity, boolean value) {
        entity.setGravity(value);
    }

    /**
     * Bukkit's rayTraceEntities takes the maximum distance before the ray size, the reverse of
     * this method's parameter order. The ray starts at the eye location and takes its direction
     * from the player's location, and the filter decides which entities can be hit.
     */
    @Override
    public AbyssRayTraceResult rayTrace(Player player, double size, double distance, Predicate<Entity> filter) {
        RayTraceResult rayTraceResult = player.getWorld().rayTraceEntities(
                player.getEyeLocation(),
                player.getLocation().getDirection(),
                distance,
                size,
                filter
        );

        // Bukkit returns null when nothing is hit, and that null is passed on, so callers must
        // check for it. On a hit, the entity, position and block face are copied into an
        // AbyssRayTraceResult.
        if (rayTraceResult != null) {
            return new AbyssRayTraceResult(
                    rayTraceResult.getHitEntity(),
                    rayTraceResult.getHitPosition(),
                    rayTraceResult.getHitBlockFace()
            );
        }

        return null;
    }

    /**
     * Reports that rayTrace is available in this adapter.
     */
    @Override
    public boolean canRayTrace() {
        return true;
    }
}
