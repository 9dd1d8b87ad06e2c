/*
 * Batches block changes in one world, then resends the touched chunks to nearby players. Both
 * setAt methods write block data straight into chunk handles through a, with false, and record
 * each touched chunk in a shared set. finish turns every recorded chunk into a
 * ClientboundLevelChunkWithLightPacket and hands these to players inside min and max on the XZ
 * plane, then empties the set. The expected order is any number of setAt calls followed by finish.
 * Changes made after a finish wait for the next one.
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

import net.minecraft.core.BlockPosition;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.server.level.WorldServer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.chunk.Chunk;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_18_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_18_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_18_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_18_R1.util.CraftMagicNumbers;
import org.bukkit.material.MaterialData;

public final class v1_18_R1_BlockTask implements IBlockTask {

    /**
     * Holds the chunks changed since the last finish; as a HashSet, a chunk touched many times is
     * resent only once.
     */
    private final Set<Chunk> chunks = new HashSet<>();
    private final World world;
    private final WorldServer server;
    /**
     * Gives the region finish uses to pick recipients. The one-argument constructor leaves both
     * null, and finish passes them to RegionUtils.isInsideXZ as they are.
     */
    private Location min, max;

    public v1_18_R1_BlockTask(World world) {
        this.world = world;
        this.server = ((CraftWorld) world).getHandle();
    }

    public v1_18_R1_BlockTask(World world, Location min, Location max) {
        this.world = world;

        this.server = ((CraftWorld) world).getHandle();

        this.min = min;
        this.max = max;
    }

    /**
     * Recipients are this world's players whose location is inside min and max on the XZ plane,
     * tested once at call time. The connection set and the packet set are both built on the
     * calling thread before anything runs asynchronously.
     */
    @Override
    public void finish() {
        final Set<PlayerConnection> connections = this.world.getPlayers().stream()
                .filter(player -> RegionUtils.isInsideXZ(player.getLocation(), min, max))
                .map(CraftPlayer.class::cast)
                .map(CraftPlayer::getHandle)
                .map(player -> player.b)
                .collect(Collectors.toSet());

        final Set<ClientboundLevelChunkWithLightPacket> packets = this.chunks.stream()
                .map(chunk ->
                        new ClientboundLevelChunkWithLightPacket(
                                chunk,
                                chunk.D().l_(),
                                null,
                                null,
                                true
                        )
                ).collect(Collectors.toSet());

        // runAsync with no executor uses the common ForkJoinPool. Only the hand-over runs there,
        // so clearing chunks below cannot change what is sent. Each connection receives every
        // packet: 3 players and 4 chunks mean 12 calls.
        CompletableFuture.runAsync(() -> {
            for (PlayerConnection connection : connections) {
                for (ClientboundLevelChunkWithLightPacket packet : packets) {
                    connection.a(packet);
                }
            }
        });

        this.chunks.clear();
    }

    /**
     * Casting data to byte wraps values outside -128 to 127, so 300 becomes 44. The block goes
     * directly into the chunk handle, and that chunk is kept for the next finish.
     */
    @Override
    public void setAt(Material material, Location location, int data) {
        Chunk nmsChunk = ((CraftChunk) location.getChunk()).getHandle();
        BlockPosition blockPosition = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        IBlockData iBlockData = CraftMagicNumbers.getBlock(new MaterialData(material, (byte) data));

        nmsChunk.a(blockPosition, iBlockData, false);
        this.chunks.add(nmsChunk);
    }

    /**
     * Groups positions by chunk so that each chunk handle is fetched once and then written in a
     * batch. The block data is converted once for all positions, and an empty list writes nothing
     * and records no chunk.
     */
    @Override
    public void setAt(List<Location> locations, Material material, int data) {
        final Map<Long, List<BlockPosition>> blocks = new HashMap<>();

        final IBlockData blockData = CraftMagicNumbers.getBlock(new MaterialData(material, (byte) data));

        for (Location location : locations) {
            final BlockPosition pos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
            // chunk z in the high 32 bits, chunk x in the low 32 bits
            final long chunkKey = ((long) (pos.w() >> 4) << 32) | (((long) (pos.u() >> 4)) & 0xffffffffL);

            // Each chunk index comes from an arithmetic shift by 4, which rounds toward negative
            // infinity, so -1 gives -1 and 35 gives 2. The mask keeps a negative low half from
            // filling the high bits: indices 2 and -2 give (2L << 32) | 0xFFFFFFFEL. Positions
            // with equal keys share one list.
            blocks.computeIfAbsent(chunkKey, (key) -> new ArrayList<>()).add(pos);
        }

        for (Map.Entry<Long, List<BlockPosition>> entry : blocks.entrySet()) {
            // Every position in a list has the same key, so the first one is enough to find the
            // chunk through Bukkit's getChunkAt with the shifted values.
            final BlockPosition pos = entry.getValue().get(0);

            final Chunk nmsChunk = ((CraftChunk) this.world.getChunkAt(pos.u() >> 4, pos.w() >> 4)).getHandle();

            for (BlockPosition block : entry.getValue()) {
                nmsChunk.a(block, blockData, false);
            }

            this.chunks.add(nmsChunk);
        }

        blocks.clear();
    }
}
