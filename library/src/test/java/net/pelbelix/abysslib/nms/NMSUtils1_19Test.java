/*
 * Tests the 1.19 and 1.20 NMS adapters on a StubServer whose version comes from the server.version
 * property. Tests on versions below their first are skipped by assumeFrom. Results are read off
 * the player's recorded packets and particles, the entity's flags and handle, and the world's
 * blocks. The schematic test builds a gzipped named-tag file with writeSchematic, pastes it with
 * nms.schematic, then checks where each block landed and which chunk was sent.
 */
package net.pelbelix.abysslib.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import net.pelbelix.abysslib.utils.Version;
import net.pelbelix.nmsutils.INMS;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StubEntity;
import stubs.server.StubServer;
import stubs.server.nms.ChunkPacket;
import stubs.server.nms.EntityPacket;

/** The 1.19 and 1.20 adapters: their fake entities and the members only 1.19_R3 and 1.20_R1 have. */
@Tag("versions")
class NMSUtils1_19Test {

    @TempDir
    File root;
    private StubServer server;
    private World world;
    private INMS nms;
    private Player player;

    @BeforeEach
    void start() {
        server = StubServer.start(System.getProperty("server.version", "v1_16_R3"), root, "AbyssLib");
        world = server.getWorld("world");
        nms = NMSUtils.get();
        player = server.join("Steve");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private static void assumeFrom(Version first) {
        // The separate UNKNOWN check keeps a server of no known version skipped, whatever place
        // UNKNOWN holds in the ordering.
        assumeTrue(Version.getCurrentVersion().compareTo(first) >= 0 && Version.getCurrentVersion() != Version.UNKNOWN);
    }

    @Test
    void the1_19AdaptersRefuseAFakeEntityButDestroyOneById() {
        assumeFrom(Version.v1_19_R1);
        assumeTrue(Version.getCurrentVersion() != Version.v1_20_R1, "1.20_R1 removes nothing");
        final LivingEntity zombie = (LivingEntity) world.spawnEntity(world.getSpawnLocation(), EntityType.ZOMBIE);

        // These adapters throw on a fake spawn, yet removeFakeEntity works from any entity's id,
        // so a real zombie serves as the target.
        assertThrows(UnsupportedOperationException.class, () -> nms.spawnFakeEntity(player, world.getSpawnLocation(), EntityType.ZOMBIE));
        nms.removeFakeEntity(player, zombie);

        // The destroy packet must be the last one sent to the player, and its first id must be the
        // zombie's.
        final EntityPacket destroy = (EntityPacket) ((StubEntity) player).packets.get(((StubEntity) player).packets.size() - 1);
        assertEquals("destroy", destroy.kind);
        assertEquals(zombie.getEntityId(), destroy.entityIds[0]);
    }

    @Test
    void setsSilenceInvincibilityPingAndPlaysAColouredDust() throws ReflectiveOperationException {
        assumeFrom(Version.v1_19_R3);
        final LivingEntity zombie = (LivingEntity) world.spawnEntity(world.getSpawnLocation(), EntityType.ZOMBIE);

        nms.setSilent(zombie, true);
        nms.setInvincible(zombie, true);
        nms.setPing(player, 42);
        nms.playColoredParticle(player, new Location(world, 1, 65, 2), Color.fromRGB(255, 0, 0), 0.5F, 7);

        assertTrue(zombie.isSilent());
        assertTrue(zombie.isInvulnerable());
        // Only on 1.19_R3 is the ping read back, from the player handle's field e by reflection.
        if (Version.getCurrentVersion() == Version.v1_19_R3) {
            final Object handle = ((StubEntity) player).handle;
            assertEquals(42, handle.getClass().getField("e").getInt(handle));
        }
        final StubEntity.ParticleSpawn dust = ((StubEntity) player).particles.get(0);
        // The 0.5 and 7 given to playColoredParticle must arrive as the spawn's extra and count,
        // as redstone dust at the given coordinates.
        assertEquals(List.of(Particle.REDSTONE, 7, 0.5, 1.0, 65.0, 2.0), List.of(dust.particle(), dust.count(), dust.extra(), dust.location().getX(), dust.location().getY(), dust.location().getZ()));
        assertEquals(Color.fromRGB(255, 0, 0), ((Particle.DustOptions) dust.data()).getColor());
    }

    @Test
    void pastesASchematicBelowTheLocationSkippingAirAndUnknownIds() throws IOException, InterruptedException {
        assumeFrom(Version.v1_19_R3);
        // Width 2, height 2, length 3: index = (y * length + z) * width + x
        final byte[] blocks = new byte[12];
        // Index 1 is (0 * 3 + 0) * 2 + 1 and index 10 is (1 * 3 + 2) * 2 + 0; every entry left at
        // 0 is air.
        blocks[1] = 1;            // x1 y0 z0: stone
        blocks[10] = 20;          // x0 y1 z2: glass
        blocks[11] = (byte) 200;  // x1 y1 z2: no block of that id
        final File file = new File(root, "house.schematic");
        writeSchematic(file, blocks);
        // Air in the schematic leaves what is there
        world.getBlockAt(9, 60, 18).setType(Material.DIRT);
        // Bricks sit where id 200 lands and dirt where index 0 lands, so both staying shows that
        // unknown ids and air are skipped.
        world.getBlockAt(10, 61, 20).setType(Material.BRICKS);

        nms.schematic(file, new Location(world, 10, 70, 20));

        // Corner at x 10 - 2/2 = 9, y 70 - 10 = 60, z 20 - 3/2 = 18.5
        assertEquals(Material.STONE, world.getBlockAt(10, 60, 18).getType());
        assertEquals(Material.GLASS, world.getBlockAt(9, 61, 20).getType());
        assertEquals(Material.BRICKS, world.getBlockAt(10, 61, 20).getType());
        assertEquals(Material.DIRT, world.getBlockAt(9, 60, 18).getType());
        // Chunk packets arrive off the test thread, so this waits up to 100 times 20 ms for the
        // first one.
        for (int i = 0; i < 100 && chunks().isEmpty(); i++) {
            Thread.sleep(20);
        }
        // x 9 and 10 lie in chunk 0 and z 18 to 20 in chunk 1, so the single chunk 0, 1 is sent.
        assertEquals(List.of(List.of(0, 1)), chunks());
    }

    private List<List<Integer>> chunks() {
        return ((StubEntity) player).packets.stream().filter(ChunkPacket.class::isInstance).map(ChunkPacket.class::cast)
                .map(packet -> List.of(packet.chunkX, packet.chunkZ)).collect(Collectors.toList());
    }

    /** An MCEdit schematic: a gzipped named compound with the sizes, the block ids and their data values. */
    private static void writeSchematic(File file, byte[] blocks) throws IOException {
        // Each entry is a type byte, a UTF name and then its payload, all nested in the root
        // compound named Schematic, which the final zero byte closes.
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            out.writeByte(10);
            out.writeUTF("Schematic");
            final String[] sizes = {"Width", "Height", "Length"};
            for (int i = 0; i < sizes.length; i++) {
                out.writeByte(2);
                out.writeUTF(sizes[i]);
                // Width and height get 2 and length gets 3, matching the layout the blocks array
                // uses.
                out.writeShort(i < 2 ? 2 : 3);
            }
            out.writeByte(8);
            out.writeUTF("Materials");
            out.writeUTF("Alpha");
            out.writeByte(9);
            out.writeUTF("Entities");
            out.writeByte(10);
            // Entities is an empty list: an element type byte followed by a length of 0.
            out.writeInt(0);
            for (String key : new String[] {"Blocks", "Data"}) {
                out.writeByte(7);
                out.writeUTF(key);
                out.writeInt(blocks.length);
                // Blocks carries the test's ids, while Data gets the same number of zero bytes.
                out.write(key.equals("Blocks") ? blocks : new byte[blocks.length]);
            }
            out.writeByte(0);
        }
    }

}
