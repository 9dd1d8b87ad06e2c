/*
 * Adapts INMS to the v1_20_R1 server build, mapping each call onto Bukkit API or onto CraftBukkit
 * handles reached by casting. Packets for world borders and player-info updates are written
 * through the connection handle's c field, so each reaches only the one player addressed. Fake
 * players get a GameProfile carrying skin data fetched through MojangUUIDConverter. Schematics are
 * read from compressed NBT, and their non-air blocks are queued on a v1_20_R1_BlockTask, which is
 * finished once after the scan. No state is kept between calls.
 */
package net.pelbelix.nmsutils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.File;
import java.io.FileInputStream;
import java.util.function.Predicate;

import lombok.SneakyThrows;
import net.minecraft.nbt.NBTCompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.world.level.border.WorldBorder;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.craftbukkit.v1_20_R1.CraftServer;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.RayTraceResult;

public final class v1_20_R1 implements INMS {

    @Override
    public void setSilent(Entity entity, boolean value) {
        entity.setSilent(value);
    }

    @Override
    public void setInvincible(Entity entity, boolean value) {
        entity.setInvulnerable(value);
    }

    /**
     * A null location or world makes this a silent no-op. The border sent is a new standalone
     * WorldBorder given the world handle, with size passed to a and the location's X and Z to c;
     * the init packet is written only to player's connection.
     */
    @Override
    public void playWorldBorder(Player player, Location location, int size) {
        if (location == null || location.getWorld() == null)
            return;

        final WorldBorder worldBorder = new WorldBorder();
        worldBorder.world = ((CraftWorld) location.getWorld()).getHandle().getMinecraftWorld();
        worldBorder.a(size);
        worldBorder.c(location.getX(), location.getZ());
        ((CraftPlayer) player).getHandle().c.a(new ClientboundInitializeBorderPacket(worldBorder));
    }

    /**
     * Reveals target to every online player under plugin's visibility, using Bukkit calls only.
     */
    @Override
    public void showPlayer(Plugin plugin, Player target) {
        for (Player player : Bukkit.getOnlinePlayers())
            player.showPlayer(plugin, target);
    }

    /**
     * target is the viewer and player is the one made visible; swapping them reverses who sees
     * whom.
     */
    @Override
    public void showPlayer(Plugin plugin, Player player, Player target) {
        target.showPlayer(plugin, player);
    }

    /**
     * The profile reuses base's UUID and name, with a textures property built from
     * MojangUUIDConverter's texture and signature for that UUID. Only the world of location
     * reaches the server player constructor.
     */
    @Override
    public Entity spawnFakePlayer(Plugin plugin, Player base, Location location) {
        final GameProfile profile = new GameProfile(base.getUniqueId(), base.getName());
        profile.getProperties().put("textures", new Property("textures", MojangUUIDConverter.getTextures(base.getUniqueId().toString(), false), MojangUUIDConverter.getSignature(base.getUniqueId().toString())));
        final net.minecraft.server.level.EntityPlayer player = new net.minecraft.server.level.EntityPlayer(((CraftServer) plugin.getServer()).getServer(), ((CraftWorld) location.getWorld()).getHandle(), profile);
        return player.getBukkitEntity();
    }

    @Override
    public void setPing(Player player, int ping) {
    }

    /**
     * The same packet instance, made with constant a.a for target's handle, is reused for each
     * online player, target included, after the Bukkit hide call.
     */
    @Override
    public void hidePlayer(Plugin plugin, Player target) {
        final net.minecraft.server.level.EntityPlayer p = ((CraftPlayer) target).getHandle();
        final ClientboundPlayerInfoUpdatePacket packet = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.a, p);

        for (Player player : Bukkit.getOnlinePlayers()) {
            player.hidePlayer(plugin, target);
            ((CraftPlayer) player).getHandle().c.a(packet);
        }
    }

    @Override
    public int calculateMobEXPDrops(Entity mob) {
        return 0;
    }

    /**
     * Hides player from target alone and sends the info packet about player only to target's
     * connection.
     */
    @Override
    public void hidePlayer(Plugin plugin, Player player, Player target) {
        final net.minecraft.server.level.EntityPlayer p = ((CraftPlayer) player).getHandle();
        final ClientboundPlayerInfoUpdatePacket packet = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.a, p);
        target.hidePlayer(plugin, player);
        ((CraftPlayer) target).getHandle().c.a(packet);
    }

    @Override
    public Entity spawnFakeEntity(Player player, Location location, EntityType type) {
        throw new UnsupportedOperationException("why are u using this on 1.19 relo");
    }

    @Override
    public void removeFakeEntity(Player player, Entity entity) {
    }

    @Override
    public void navigate(LivingEntity entity, double x, double y, double z, int speed) {
    }

    @Override
    public void setInvisible(Entity entity, boolean invisible) {
        ((CraftEntity) entity).getHandle().j(invisible);
    }

    /**
     * Non-living entities are ignored, because setAI exists only on LivingEntity.
     */
    @Override
    public void setAI(Entity entity, boolean value) {
        if (!(entity instanceof LivingEntity))
            return;
        ((LivingEntity) entity).setAI(value);
    }

    @Override
    public void setGravity(Entity entity, boolean value) {
        entity.setGravity(value);
    }

    /**
     * The ray starts at the eye and follows the body location's direction, reaching up to distance
     * with thickness size. No hit gives null, so callers must check before use.
     */
    @Override
    public AbyssRayTraceResult rayTrace(Player player, double size, double distance, Predicate<Entity> filter) {
        final RayTraceResult rayTraceResult = player.getWorld().rayTraceEntities(player.getEyeLocation(), player.getLocation().getDirection(), distance, size, filter);
        if (rayTraceResult != null)
            return new AbyssRayTraceResult(rayTraceResult.getHitEntity(), rayTraceResult.getHitPosition(), rayTraceResult.getHitBlockFace());
        return null;
    }

    @Override
    public boolean canRayTrace() {
        return true;
    }

    /**
     * Particles are sent to this player only; zero offsets stack all amount particles on target,
     * and dust size stays 1.0.
     */
    @Override
    public void playColoredParticle(Player player, Location target, Color color, float speed, int amount) {
        player.spawnParticle(Particle.REDSTONE, target, amount, 0, 0, 0, speed, new Particle.DustOptions(color, 1.0F));
    }

    /**
     * SneakyThrows rethrows file and NBT read errors unchecked without declaring them.
     */
    @SneakyThrows
    @Override
    public void schematic(File file, Location location) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // NBTCompressedStreamTools.a parses the stream; g reads the short dimensions and m the
            // block and data byte arrays, both indexed the same way.
            final NBTTagCompound nbtTagCompound = NBTCompressedStreamTools.a(fileInputStream);
            final v1_20_R1_BlockTask blockTask = new v1_20_R1_BlockTask(location.getWorld());
            final short width = nbtTagCompound.g("Width");
            final short height = nbtTagCompound.g("Height");
            final short length = nbtTagCompound.g("Length");

            final byte[] blocks = nbtTagCompound.m("Blocks");
            final byte[] blockData = nbtTagCompound.m("Data");

            fileInputStream.close();

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    for (int z = 0; z < length; z++) {
                        // Y-major layout: with width 4 and length 3, x=1, y=2, z=1 maps to 2*12 +
                        // 1*4 + 1 = 29.
                        final int index = (y * width * length) + (z * width) + x; // The block index
                        // The 0xFF mask keeps ids in 0..255, so byte -1 becomes 255.
                        final int id = blocks[index] & 0xFF; // The type ID of the block
                        final Material material = MaterialSupport.getMaterial(id);

                        // Skipping AIR leaves the world's existing blocks wherever the schematic
                        // is empty.
                        if (material == Material.AIR)
                            continue;

                        // Blocks are centered on the anchor's X and Z and start 10 below its block
                        // Y: length 4 at block Z 50 fills Z 48 to 51.
                        blockTask.setAt(
                                material,
                                new Location(location.getWorld(), location.getBlockX() - (width / 2.0F) + x, location.getBlockY() - 10 + y, location.getBlockZ() - (length / 2.0F) + z),
                                blockData[index]
                        );
                    }
                }
            }

            // finish is called once, after every setAt in the scan.
            blockTask.finish();
        }
    }
}
