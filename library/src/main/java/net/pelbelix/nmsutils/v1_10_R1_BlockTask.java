/*
 * Writes blocks into a world's chunk sections directly rather than through the world, then resends
 * the changed chunks to players. Each setAt call writes blocks and records the touched chunks in a
 * shared set. finish builds one chunk packet per recorded chunk, sends the packets to the players
 * accepted by RegionUtils.isInsideXZ for min and max, and empties the set so a new batch can
 * begin. Blocks are chosen by a legacy combined id built from the material id and a data value.
 */
package net.pelbelix.nmsutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.server.v1_10_R1.Block;
import net.minecraft.server.v1_10_R1.BlockPosition;
import net.minecraft.server.v1_10_R1.Chunk;
import net.minecraft.server.v1_10_R1.ChunkSection;
import net.minecraft.server.v1_10_R1.IBlockData;
import net.minecraft.server.v1_10_R1.PacketPlayOutMapChunk;
import net.minecraft.server.v1_10_R1.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_10_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;

public final class v1_10_R1_BlockTask implements IBlockTask {
   /**
    * Chunks changed since the last finish; being a set, a chunk written many times is recorded and
    * sent once.
    */
   private final Set<Chunk> chunks = new HashSet<>();
   private final World world;
   /**
    * Region handed to RegionUtils.isInsideXZ in finish; only the three-argument constructor sets
    * it, so with the one-argument constructor both stay null.
    */
   private Location min;
   private Location max;

   public v1_10_R1_BlockTask(final World world) {
      this.world = world;
   }

   public v1_10_R1_BlockTask(final World world, final Location min, final Location max) {
      this.world = world;
      this.min = min;
      this.max = max;
   }

   @Override
   public void finish() {
      // Connections are gathered on the calling thread, before the hand-off below.
      final Set<PlayerConnection> connections = this.world.getPlayers().stream()
              .filter(p -> RegionUtils.isInsideXZ(p.getLocation(), this.min, this.max))
              .map(CraftPlayer.class::cast)
              .map(CraftPlayer::getHandle)
              .map(p -> p.playerConnection)
              .collect(Collectors.toSet());
      // Packets are built here, so the async task reads this snapshot and not the chunk set
      // cleared just after; 65535 has all sixteen low bits set.
      final Set<PacketPlayOutMapChunk> packets = this.chunks.stream()
              .map(c -> new PacketPlayOutMapChunk(c, 65535))
              .collect(Collectors.toSet());

      // Sending runs on the common ForkJoinPool, so finish returns before any packet is sent;
      // every selected connection gets every packet.
      CompletableFuture.runAsync(() -> {
         for (PlayerConnection connection : connections) {
            for (PacketPlayOutMapChunk packet : packets) {
               connection.sendPacket(packet);
            }
         }
      });

      // The pending send reads only the packets set, so clearing here leaves it intact and starts
      // a fresh batch.
      this.chunks.clear();
   }

   @Override
   public void setAt(final Material material, final Location at, final int newData) {
      final int x = at.getBlockX();
      final int y = at.getBlockY();
      final int z = at.getBlockZ();
      final Chunk nmsChunk = ((CraftChunk) at.getChunk()).getHandle();
      // The data value sits above the low 12 bits: id 35 with data 14 gives 35 + 14 × 4096 =
      // 57379.
      final IBlockData ibd =
              Block.getByCombinedId(material.getId() + (newData << 12));
      // Sections are 16-block layers: y = 70 gives index 70 >> 4 = 4.
      ChunkSection cs = nmsChunk.getSections()[y >> 4];

      // A null entry has no section at that height yet; a new one, based at y 64 for index 4, is
      // stored in the array so the chunk keeps the write.
      if (cs == null) {
         cs = new ChunkSection(y >> 4 << 4, true);
         nmsChunk.getSections()[y >> 4] = cs;
      }

      // & 15 gives the position inside the section, also for negatives: x = -1 gives 15.
      cs.setType(x & 15, y & 15, z & 15, ibd);
      this.chunks.add(nmsChunk);
   }

   @Override
   public void setAt(final List<Location> at, final Material material, final int newData) {
      final Map<Long, List<BlockPosition>> blocks = new HashMap<>();
      final IBlockData blockData =
              Block.getByCombinedId(material.getId() + (newData << 12));

      for (Location location : at) {
         final BlockPosition pos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
         // Chunk z fills the high 32 bits, chunk x the low 32; the mask stops a negative x from
         // setting the high half. Block x = -1, z = 20 gives chunk (-1, 1) and key 0x1FFFFFFFF.
         final long chunkKey = (long) (pos.getZ() >> 4) << 32 | (long) (pos.getX() >> 4) & 0xFFFFFFFFL;
         blocks.computeIfAbsent(chunkKey, key -> new ArrayList<>()).add(pos);
      }

      for (Map.Entry<Long, List<BlockPosition>> entry : blocks.entrySet()) {
         // All positions in a group share one chunk, so the first locates it; each chunk is
         // fetched and recorded once.
         final BlockPosition pos = entry.getValue().get(0);
         final Chunk nmsChunk = ((CraftChunk) this.world.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4))
                 .getHandle();

         for (BlockPosition block : entry.getValue()) {
            ChunkSection cs = nmsChunk.getSections()[block.getY() >> 4];

            if (cs == null) {
               cs = new ChunkSection(block.getY() >> 4 << 4, true);
               nmsChunk.getSections()[block.getY() >> 4] = cs;
            }

            cs.setType(block.getX() & 15, block.getY() & 15, block.getZ() & 15, blockData);
         }

         this.chunks.add(nmsChunk);
      }

      blocks.clear();
   }
}
