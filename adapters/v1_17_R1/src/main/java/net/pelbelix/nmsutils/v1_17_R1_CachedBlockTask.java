/*
 * Changes many blocks by writing into cached chunk sections, then resends the affected chunks.
 * Construction groups locations by chunk, creates any empty section, and keeps one SectionBlock
 * per location plus each touched chunk. setBlocks only edits those sections, so finish must follow
 * it to build one map-chunk packet per chunk and send it to players inside the min/max XZ area.
 */
package net.pelbelix.nmsutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.network.protocol.game.PacketPlayOutMapChunk;
import net.minecraft.server.level.WorldServer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.chunk.Chunk;
import net.minecraft.world.level.chunk.ChunkSection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_17_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_17_R1.util.CraftMagicNumbers;
import org.bukkit.material.MaterialData;

public final class v1_17_R1_CachedBlockTask implements ICachedBlockTask {

    /**
     * Filled once by cacheSections, in input order; a location listed twice yields two entries.
     */
    private final List<SectionBlock> blocks = new ArrayList<>();
    private final Set<Chunk> chunks = ConcurrentHashMap.newKeySet();

    private final World world;
    private final WorldServer server;
    /**
     * Set only by the four-argument constructor; finish uses them as the XZ bounds for choosing
     * which players receive packets.
     */
    private Location min, max;

    public v1_17_R1_CachedBlockTask(World world, List<Location> locations) {
        this.world = world;
        this.server = ((CraftWorld) this.world).getHandle();

        this.cacheSections(locations);
    }

    public v1_17_R1_CachedBlockTask(World world, List<Location> locations, Location min, Location max) {
        this.world = world;
        this.server = ((CraftWorld) this.world).getHandle();
        this.min = min;
        this.max = max;

        this.cacheSections(locations);
    }

    @Override
    public void finish() {
        // get connections
        Set<PlayerConnection> connections = this.world.getPlayers().stream()
                .filter(p -> RegionUtils.isInsideXZ(p.getLocation(), this.min, this.max))
                .map(CraftPlayer.class::cast)
                .map(CraftPlayer::getHandle)
                .map(p -> p.b)
                .collect(Collectors.toSet());

        // build chunk packets
        final Set<PacketPlayOutMapChunk> packets = this.chunks.stream()
                .map(PacketPlayOutMapChunk::new)
                .collect(Collectors.toSet());

        // send packets
        for (PlayerConnection connection : connections)
            for (PacketPlayOutMapChunk packet : packets)
                connection.sendPacket(packet);
    }

    @Override
    public void setBlocks(Material material, int data) {
        // The int is narrowed to a byte, so only its low eight bits reach the legacy material
        // lookup.
        IBlockData blockData = CraftMagicNumbers.getBlock(new MaterialData(material, (byte) data));

        for (SectionBlock block : this.blocks)
            block.setType(blockData);
    }

    private void cacheSections(List<Location> locations) {
        Map<Long, List<Location>> locationsByChunk = new HashMap<>();

        for (Location location : locations) {
            // Packs chunk Z into the high 32 bits and chunk X into the low 32; the mask stops a
            // negative X from sign-extending over Z. Example: x -1, z 17 gives chunk (-1, 1), key
            // 0x1_FFFFFFFF.
            final long chunkKey = (long) (location.getBlockZ() >> 4) << 32 | (long) (location.getBlockX() >> 4) & 0xFFFFFFFFL;

            locationsByChunk.computeIfAbsent(chunkKey, key -> new ArrayList<>()).add(location);
        }

        for (Map.Entry<Long, List<Location>> entry : locationsByChunk.entrySet()) {
            // Every location in an entry shares one chunk, so the first one decides which chunk to
            // load.
            Location pos = entry.getValue().get(0);
            Chunk nmsChunk = ((CraftChunk) this.world.getChunkAt(pos.getBlockX() >> 4, pos.getBlockZ() >> 4)).getHandle();

            for (Location location : entry.getValue()) {
                ChunkSection cs = nmsChunk.getSections()[location.getBlockY() >> 4];

                if(cs == null){
                    // An empty slot gets a new section whose base Y is the index times 16 (y 70
                    // gives 64); storing it back lets later locations in that section reuse it.
                    cs = new ChunkSection(location.getBlockY() >> 4 << 4);
                    nmsChunk.getSections()[location.getBlockY() >> 4] = cs;
                }

                this.blocks.add(new SectionBlock(location, cs));
            }

            // Recorded so finish can build a packet for this chunk.
            this.chunks.add(nmsChunk);
        }
    }
}
