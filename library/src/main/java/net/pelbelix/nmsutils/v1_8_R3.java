/*
 * Implements INMS against the v1_8_R3 server classes. Show and hide go through Bukkit, and hiding
 * also sends an ADD_PLAYER info packet. World border and fake-entity methods send packets to a
 * single player. AI and gravity are both written as the NoAI value in the entity's NBT, and ray
 * tracing is reported as unavailable. The class has no fields, so calls are independent.
 */
package net.pelbelix.nmsutils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.function.Predicate;

import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityVelocity;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldBorder;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldBorder;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class v1_8_R3 implements INMS {
   @Override
   public void playWorldBorder(final Player player, final Location center, final int size) {
      // A null center or center world returns before anything is sent.
      if (center == null || center.getWorld() == null) {
         return;
      }

      // A fresh border gets the size and the center's X and Z, then goes out as an INITIALIZE
      // packet on this player's connection only.
      final WorldBorder border = new WorldBorder();
      border.world = ((CraftWorld) center.getWorld()).getHandle();
      border.setSize(size);
      border.setCenter(center.getX(), center.getZ());
      ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutWorldBorder(border, PacketPlayOutWorldBorder.EnumWorldBorderAction.INITIALIZE));
   }

   @Override
   public void showPlayer(final Plugin plugin, final Player player) {
      for (final Player players : Bukkit.getOnlinePlayers()) {
         players.showPlayer(plugin, player);
      }
   }

   @Override
   public void showPlayer(final Plugin plugin, final Player player, final Player target) {
      target.showPlayer(plugin, player);
   }

   @Override
   public Entity spawnFakePlayer(final Plugin plugin, final Player original, final Location location) {
      // The profile takes UUID and name from the original. The textures value and signature come
      // from MojangUUIDConverter by UUID string.
      final GameProfile gameProfile = new GameProfile(original.getUniqueId(), original.getName());
      gameProfile.getProperties()
              .put(
                      "textures",
                      new Property(
                              "textures",
                              MojangUUIDConverter.getTextures(original.getUniqueId().toString(), false),
                              MojangUUIDConverter.getSignature(original.getUniqueId().toString())
                      )
              );
      final WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
      // The entity is built with a new PlayerInteractManager for the target world. It is returned
      // as its Bukkit wrapper without being spawned or sent here.
      final EntityPlayer entityPlayer = new EntityPlayer(
              ((CraftServer) plugin.getServer()).getServer(),
              world,
              gameProfile,
              new PlayerInteractManager(world)
      );

      return entityPlayer.getBukkitEntity();
   }

   @Override
   public void hidePlayer(final Plugin plugin, final Player player) {
      final EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
      // The packet is built once. For each online player, Bukkit's hide runs before the packet is
      // sent on that player's connection.
      final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

      for (final Player players : Bukkit.getOnlinePlayers()) {
         players.hidePlayer(plugin, player);
         ((CraftPlayer) players).getHandle().playerConnection.sendPacket(packet);
      }
   }

   @Override
   public void hidePlayer(final Plugin plugin, final Player player, final Player target) {
      final EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
      final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);

      // Same hide-then-send order as above, for one target.
      target.hidePlayer(plugin, player);
      ((CraftPlayer) target).getHandle().playerConnection.sendPacket(packet);
   }

   @Override
   public int calculateMobEXPDrops(final Entity mob) {
      // Returns 0 regardless of the mob.
      return 0;
   }

   @Override
   public Entity spawnFakeEntity(Player player, Location location, EntityType entityType) {
      try {
         // spawnEntity adds a real entity to the world. The three packets below then go to the
         // given player as well.
         Entity entity = location.getWorld().spawnEntity(location, entityType);
         net.minecraft.server.v1_8_R3.Entity nms = ((CraftEntity) entity).getHandle();

         PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
         // The spawn packet is sent first, so the metadata and velocity packets refer to an id the
         // client already knows.
         connection.sendPacket(new PacketPlayOutSpawnEntity(nms, nms.getId()));
         connection.sendPacket(new PacketPlayOutEntityMetadata(nms.getId(), nms.getDataWatcher(), true));
         connection.sendPacket(new PacketPlayOutEntityVelocity(nms));
         return entity;
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      return null;
   }

   /**
    * The destroy packet goes to this player only, and the entity stays in the world.
    */
   @Override
   public void removeFakeEntity(final Player player, final Entity entity) {
      ((CraftPlayer) player)
              .getHandle()
              .playerConnection
              .sendPacket(new PacketPlayOutEntityDestroy(((CraftEntity) entity).getHandle().getId()));
   }

   /**
    * The cast throws ClassCastException when the handle is not an EntityInsentient.
    */
   @Override
   public void navigate(
           final LivingEntity livingEntity, final double x, final double y, final double z, final int speed) {
      ((EntityInsentient) ((CraftEntity) livingEntity).getHandle()).getNavigation().a(x, y, z, speed);
   }

   /**
    * Goes through the NMS handle, so any entity type is accepted, not only living ones.
    */
   @Override
   public void setInvisible(final Entity entity, final boolean invisible) {
      ((CraftEntity) entity).getHandle().setInvisible(invisible);
   }

   @Override
   public void setAI(final Entity entity, final boolean ai) {
      final net.minecraft.server.v1_8_R3.Entity nmsEntity = ((CraftEntity) entity).getHandle();
      // A null tag is replaced by a new compound so the steps below always have one.
      NBTTagCompound tag = nmsEntity.getNBTTag();

      if (tag == null) {
         tag = new NBTTagCompound();
      }

      // The tag goes through c before NoAI is set and through f after it. ai true stores 0, and
      // false stores 1.
      nmsEntity.c(tag);
      tag.setInt("NoAI", ai ? 0 : 1);
      nmsEntity.f(tag);
   }

   @Override
   public void setGravity(final Entity entity, final boolean gravity) {
      // Passes the flag to setAI, so true writes NoAI 0 and false writes NoAI 1.
      this.setAI(entity, gravity);
   }

   @Override
   public AbyssRayTraceResult rayTrace(
           Player player, double raySize, double maxDistance, Predicate<Entity> filter) {
      // Always returns null, matching canRayTrace returning false.
      return null;
   }

   @Override
   public boolean canRayTrace() {
      return false;
   }
}
