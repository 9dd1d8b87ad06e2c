/*
 * Implements INMS for the v1_19_R1 CraftBukkit classes, mixing Bukkit API calls with packets sent
 * straight to player connections. Show and hide go through Bukkit per plugin, and hiding also
 * sends a player-info packet. World borders and entity removal are packets sent to one player
 * only. Fake players are built from a GameProfile that carries a textures property. The class has
 * no fields, so each call stands alone, and every Craft* cast assumes this CraftBukkit package.
 */
package net.pelbelix.nmsutils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.function.Predicate;

import net.minecraft.network.protocol.game.ClientboundInitializeBorderPacket;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutPlayerInfo;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.level.border.WorldBorder;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_19_R1.CraftServer;
import org.bukkit.craftbukkit.v1_19_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.RayTraceResult;

public final class v1_19_R1 implements INMS {
   @Override
   public void playWorldBorder(Player player, Location center, int size) {
      // A null center or center world ends the call before any cast, so nothing is sent.
      if (center == null || center.getWorld() == null) {
         return;
      }

      // A fresh border object gets the size and the center's X and Z. It is wrapped in an
      // initialize packet that goes only to this player's connection.
      WorldBorder border = new WorldBorder();
      border.world = ((CraftWorld) center.getWorld()).getHandle().getMinecraftWorld();
      border.a(size);
      border.c(center.getX(), center.getZ());
      ((CraftPlayer) player).getHandle().b.a(new ClientboundInitializeBorderPacket(border));
   }

   @Override
   public void showPlayer(Plugin plugin, Player player) {
      // Every online player, the shown player included, gets the show call under this plugin.
      for (Player players : Bukkit.getOnlinePlayers()) {
         players.showPlayer(plugin, player);
      }
   }

   @Override
   public void showPlayer(Plugin plugin, Player player, Player target) {
      target.showPlayer(plugin, player);
   }

   @Override
   public Entity spawnFakePlayer(Plugin plugin, Player original, Location location) {
      // The profile keeps the original's UUID and name. Its textures property takes both value and
      // signature from MojangUUIDConverter, keyed by the UUID string.
      GameProfile gameProfile = new GameProfile(original.getUniqueId(), original.getName());
      gameProfile.getProperties()
              .put("textures",
                      new Property(
                              "textures",
                              MojangUUIDConverter.getTextures(original.getUniqueId().toString(), false),
                              MojangUUIDConverter.getSignature(original.getUniqueId().toString())
                      )
              );

      // The entity is only constructed here, with null as the last argument, and returned as its
      // Bukkit wrapper. Nothing in this method spawns it or sends it to clients.
      EntityPlayer entityPlayer = new EntityPlayer(
              ((CraftServer) plugin.getServer()).getServer(),
              ((CraftWorld) location.getWorld()).getHandle(),
              gameProfile,
              null
      );

      return entityPlayer.getBukkitEntity();
   }

   @Override
   public void hidePlayer(Plugin plugin, Player player) {
      EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
      PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
              PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a,
              new EntityPlayer[] {entityPlayer}
      );

      // The info packet is built once and reused. For each receiver, Bukkit's hide runs before the
      // packet is sent on that receiver's connection.
      for (Player players : Bukkit.getOnlinePlayers()) {
         players.hidePlayer(plugin, player);
         ((CraftPlayer) players).getHandle().b.a(packet);
      }
   }

   @Override
   public void hidePlayer(Plugin plugin, Player player, Player target) {
      EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
      PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(
              PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a,
              new EntityPlayer[] {entityPlayer}
      );

      target.hidePlayer(plugin, player);
      ((CraftPlayer) target).getHandle().b.a(packet);
   }

   @Override
   public int calculateMobEXPDrops(Entity entity) {
      // Returns 0 for every entity.
      return 0;
   }

   @Override
   public Entity spawnFakeEntity(Player player, Location location, EntityType entityType) {
      // Every call throws UnsupportedOperationException.
      throw new UnsupportedOperationException("why are u using this on 1.19 relo");
   }

   /**
    * The destroy packet goes to the given player only, and the entity itself stays in the world.
    */
   @Override
   public void removeFakeEntity(Player player, Entity entity) {
      ((CraftPlayer) player)
              .getHandle()
              .b
              .a(new PacketPlayOutEntityDestroy(new int[] {((CraftEntity) entity).getHandle().ae()}));
   }

   /**
    * The cast throws ClassCastException when the handle is not an EntityInsentient.
    */
   @Override
   public void navigate(LivingEntity entity, double x, double y, double z, int speed) {
      ((EntityInsentient) ((CraftEntity) entity).getHandle()).D().a(x, y, z, speed);
   }

   @Override
   public void setInvisible(Entity entity, boolean invisible) {
      // Entities that are not LivingEntity return unchanged.
      if (!(entity instanceof LivingEntity)) {
         return;
      }

      ((LivingEntity) entity).setInvisible(invisible);
   }

   @Override
   public void setAI(Entity entity, boolean ai) {
      if (!(entity instanceof LivingEntity)) {
         return;
      }

      ((LivingEntity) entity).setAI(ai);
   }

   @Override
   public void setGravity(Entity entity, boolean gravity) {
      entity.setGravity(gravity);
   }

   @Override
   public AbyssRayTraceResult rayTrace(
           Player player, double raySize, double maxDistance, Predicate<Entity> filter) {
      // The ray starts at the player's eye and follows the facing direction up to maxDistance.
      // Each entity's box is grown by raySize, and only entities the filter accepts count.
      RayTraceResult rayTraceResult =
              player
                      .getWorld()
                      .rayTraceEntities(
                              player.getEyeLocation(),
                              player.getLocation().getDirection(),
                              maxDistance,
                              raySize,
                              filter
                      );

      // A miss gives null. A hit copies entity, position and block face into AbyssRayTraceResult.
      if (rayTraceResult != null) {
         return new AbyssRayTraceResult(
                 rayTraceResult.getHitEntity(), rayTraceResult.getHitPosition(), rayTraceResult.getHitBlockFace());
      }

      return null;
   }

   @Override
   public boolean canRayTrace() {
      // Returns true, since rayTrace here is backed by Bukkit's entity ray trace.
      return true;
   }
}
