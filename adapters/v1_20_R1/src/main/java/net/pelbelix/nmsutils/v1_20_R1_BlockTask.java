/*
 * Changes blocks in a Bukkit world by writing block states directly into server chunk objects and
 * remembering each chunk it touches. On finish it builds one chunk-with-light packet per
 * remembered chunk and sends them to the players standing inside the region. Callers make any
 * number of setAt calls and then call finish. The chunk set is the state shared between these
 * calls, and finish empties it.
 */
package net.pelbelix.nmsutils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.intelie.tinymap.TinyMap;
import net.intelie.tinymap.TinyMapBuilder;
import net.minecraft.core.BlockPosition;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.server.level.WorldServer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.chunk.Chunk;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.IChunkAccess;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_20_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_20_R1.util.CraftMagicNumbers;
import org.bukkit.material.MaterialData;

public final class v1_20_R1_BlockTask implements IBlockTask {

    /**
     * A HashSet keeps each touched chunk once, so a chunk written many times is still sent once
     * per finish.
     */
    private final Set<IChunkAccess> chunks = new HashSet<>();
    private final World world;
    private final WorldServer server;
    /**
     * Region bounds that finish uses to choose which players receive the packets.
     */
    private Location min, max;

    public v1_20_R1_BlockTask(World world) {
        this.world = world;
        this.server = ((CraftWorld) this.world).getHandle();
    }

    public v1_20_R1_BlockTask(World world, Location min, Location max) {
        this.world = world;
        this.server = ((CraftWorld) this.world).getHandle();
        this.min = min;
        this.max = max;
    }

    @Override
    public void finish() {
        // Players are filtered on horizontal position alone through RegionUtils.isInsideXZ, so
        // their height does not matter.
        Set<PlayerConnection> connections = world.getPlayers().stream()
                .filter(p -> RegionUtils.isInsideXZ(p.getLocation(), min, max))
                .map(CraftPlayer.class::cast).map(CraftPlayer::getHandle).map(p -> p.c).collect(Collectors.toSet());
        Set<ClientboundLevelChunkWithLightPacket> packets = chunks.stream()
                .map(c -> new ClientboundLevelChunkWithLightPacket((Chunk) c, server.l_(), null, null)).collect(Collectors.toSet());
        // Both sets are built before this point, so the asynchronous send on the common pool is
        // unaffected by the clear that follows.
        CompletableFuture.runAsync(() -> connections.forEach(connection -> packets.forEach(connection::a)));
        // Clearing makes the task reusable: the next finish sends only chunks touched after this
        // one.
        chunks.clear();
    }

    @Override
    public void setAt(Material material, Location location, int data) {
        // This single-block path looks up the chunk on every call; the list overload groups
        // positions by chunk instead.
        IChunkAccess nmsChunk = ((CraftChunk) location.getChunk()).getHandle(ChunkStatus.c);
        BlockPosition blockPosition = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        // The int data is narrowed to a byte, so 256 becomes 0 and 255 becomes -1.
        IBlockData state = CraftMagicNumbers.getBlock(new MaterialData(material, (byte) data));
        nmsChunk.a(blockPosition, state, false);
        chunks.add(nmsChunk);
    }

    @Override
    public void setAt(List<Location> locations, Material material, int data) {
        // Positions are grouped by chunk key so each chunk handle is fetched only once per group.
        TinyMapBuilder<Long, List<BlockPosition>> blocks = TinyMap.builder();
        IBlockData state = CraftMagicNumbers.getBlock(new MaterialData(material, (byte) data));

        for (Location location : locations) {
            BlockPosition pos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
            // Group positions by chunk: chunk Z in the high 32 bits, chunk X in the low 32 bits
            long chunkKey = (long) (pos.w() >> 4) << 32 | (long) (pos.u() >> 4) & 0xFFFFFFFFL;
            // A chunk coordinate of -1 sign-extends to all ones, and the 0xFFFFFFFFL mask stops it
            // from overwriting the high half of the key.
            blocks.computeIfAbsent(chunkKey, key -> new ArrayList<>()).add(pos);
        }

        TinyMap<Long, List<BlockPosition>> tiny = blocks.build();

        for (int i = 0; i < tiny.size(); i++) {
            List<BlockPosition> value = tiny.getValueAt(i);
            // Every list holds at least one position because it is only created while adding one,
            // and all its entries share a chunk.
            BlockPosition pos = value.get(0);
            IChunkAccess nmsChunk = ((CraftChunk) world.getChunkAt(pos.u() >> 4, pos.w() >> 4)).getHandle(ChunkStatus.c);
            for (BlockPosition block : value) {
                nmsChunk.a(block, state, false);
            }
            chunks.add(nmsChunk);
        }

        blocks.clear();
    }
}
