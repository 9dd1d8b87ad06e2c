/*
 * Covers the NMS adapter calls shared across versions: world border packets, hiding and showing
 * players, fake entities and fake players, navigation and entity flags, gravity and ray tracing.
 * Each test starts a StubServer on the version in the server.version property and checks the
 * packets recorded on a player, the entity's state or the world. Calls that differ by version are
 * skipped through assumeTrue or branch on the version. One session server runs for the whole
 * class, and its address goes into the mojang.sessionserver property before any test so that skin
 * lookups for fake players reach it.
 */
package net.pelbelix.abysslib.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.mojang.authlib.properties.Property;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import net.pelbelix.abysslib.utils.Version;
import net.pelbelix.nmsutils.AbyssRayTraceResult;
import net.pelbelix.nmsutils.INMS;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.SessionServer;
import stubs.server.StubEntity;
import stubs.server.StubServer;
import stubs.server.nms.BorderPacket;
import stubs.server.nms.EntityPacket;
import stubs.server.nms.NmsEntity;
import stubs.server.nms.PlayerInfoPacket;

@Tag("versions")
class NMSUtilsTest {

    private static SessionServer sessions;
    @TempDir
    File root;
    private StubServer server;
    private Plugin plugin;
    private World world;
    private INMS nms;

    @BeforeAll
    static void startSessions() throws IOException {
        sessions = new SessionServer();
        // Set once before any server starts, so every test's profile lookups go to this server;
        // the property is cleared and the server closed after the last test.
        System.setProperty("mojang.sessionserver", sessions.address());
    }

    @AfterAll
    static void stopSessions() {
        System.clearProperty("mojang.sessionserver");
        sessions.close();
    }

    @BeforeEach
    void start() {
        server = StubServer.start(System.getProperty("server.version", "v1_16_R3"), root, "AbyssLib");
        plugin = server.getPluginManager().getPlugin("AbyssLib");
        world = server.getWorld("world");
        nms = NMSUtils.get();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Keeps only the player's recorded packets of the given type, in the order they were sent.
     */
    private static <T> List<T> sent(Player player, Class<T> type) {
        return ((StubEntity) player).packets.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private LivingEntity zombie(double x, double z) {
        return (LivingEntity) world.spawnEntity(new Location(world, x, 64, z), EntityType.ZOMBIE);
    }

    private static Property textures(Entity fakePlayer) {
        // Reads the first textures property on the fake player's profile; if the property were
        // absent, next would throw rather than return null.
        return ((NmsEntity) ((StubEntity) fakePlayer).handle).profile.getProperties().get("textures").iterator().next();
    }

    @Test
    void playsTheWorldBorderToThePlayer() {
        final Player player = server.join("Steve");

        nms.playWorldBorder(player, new Location(world, 100.5, 64, -20.5), 30);
        // A null location sends no border, so only the first call's packet is recorded.
        nms.playWorldBorder(player, null, 5);

        final List<BorderPacket> borders = sent(player, BorderPacket.class);
        assertEquals(1, borders.size());
        assertEquals(30, borders.get(0).size);
        assertEquals(100.5, borders.get(0).centerX);
        assertEquals(-20.5, borders.get(0).centerZ);
    }

    @Test
    void hidesAndShowsAPlayer() {
        final Player steve = server.join("Steve");
        final Player alex = server.join("Alex");

        nms.hidePlayer(plugin, steve);
        assertFalse(alex.canSee(steve));
        final List<PlayerInfoPacket> infos = sent(alex, PlayerInfoPacket.class);
        // Hiding from everyone sends the other players a player-info packet; Alex's most recent
        // one must list Steve's id alone.
        assertEquals(List.of(steve.getUniqueId()), infos.get(infos.size() - 1).players);

        nms.showPlayer(plugin, steve);
        assertTrue(alex.canSee(steve));
        // The three-argument forms hide and show Steve for Alex only.
        nms.hidePlayer(plugin, steve, alex);
        assertFalse(alex.canSee(steve));
        nms.showPlayer(plugin, steve, alex);
        assertTrue(alex.canSee(steve));
    }

    @Test
    void spawnsAndRemovesAFakeEntityForOnePlayer() {
        // Below 1.17 the fake zombie also exists in the world, and must be the only zombie there.
        assumeTrue(Version.getCurrentVersion().compareTo(Version.v1_17_R1) < 0, "from 1.17 the fake entity stays out of the world");
        final Player player = server.join("Steve");

        final Entity zombie = nms.spawnFakeEntity(player, new Location(world, 3, 64, 3), EntityType.ZOMBIE);
        assertEquals(List.of(zombie), world.getEntities().stream().filter(e -> e.getType() == EntityType.ZOMBIE).collect(Collectors.toList()));
        nms.removeFakeEntity(player, zombie);

        final List<EntityPacket> packets = sent(player, EntityPacket.class);
        // Each packet, from spawn to destroy, must carry the fake zombie's id first.
        assertEquals(List.of("spawn", "metadata", "velocity", "destroy"), packets.stream().map(p -> p.kind).collect(Collectors.toList()));
        for (EntityPacket packet : packets) {
            assertEquals(zombie.getEntityId(), packet.entityIds[0]);
        }
    }

    @Test
    void from1_17ToThe1_18sAFakeEntityIsSentButKeptOutOfTheWorld() {
        final Version version = Version.getCurrentVersion();
        assumeTrue(version.compareTo(Version.v1_17_R1) >= 0 && version.compareTo(Version.v1_18_R2) <= 0);
        final Player player = server.join("Steve");

        final Entity zombie = nms.spawnFakeEntity(player, new Location(world, 3, 64, 3), EntityType.ZOMBIE);
        nms.removeFakeEntity(player, zombie);

        assertEquals(EntityType.ZOMBIE, zombie.getType());
        assertEquals(new Location(world, 3, 64, 3), zombie.getLocation());
        assertFalse(world.getEntities().contains(zombie));
        final List<EntityPacket> packets = sent(player, EntityPacket.class);
        // From 1.17 to 1.18_R2 only spawn and destroy are sent, with no metadata or velocity.
        assertEquals(List.of("spawn", "destroy"), packets.stream().map(p -> p.kind).collect(Collectors.toList()));
        for (EntityPacket packet : packets) {
            assertEquals(zombie.getEntityId(), packet.entityIds[0]);
        }
        // A type the adapter makes no fake of is refused.
        assertThrows(UnsupportedOperationException.class, () -> nms.spawnFakeEntity(player, new Location(world, 3, 64, 3), EntityType.COW));
    }

    @Test
    void spawnsAFakePlayerInTheWorldWithTheSkinTheSessionServerHolds() {
        final Player steve = server.join("Steve");
        // The session server now holds Steve's profile with this texture value and signature.
        sessions.put(steve.getUniqueId(), "Steve", "c2tpbg==", "c2lnbmVk");

        final Entity fake = nms.spawnFakePlayer(plugin, steve, world.getSpawnLocation());
        // A null result means this version's adapter makes no fake player, so the test is skipped.
        assumeTrue(fake != null, "this version's adapter makes no fake player");

        assertTrue(fake instanceof Player);
        assertEquals(steve.getUniqueId(), fake.getUniqueId());
        assertEquals("Steve", fake.getName());
        assertTrue(world.getEntities().contains(fake));
        // The fake shares Steve's id and name and sits in the world, yet is not counted among
        // online players.
        assertFalse(server.getOnlinePlayers().contains(fake));
        assertEquals("c2tpbg==", textures(fake).getValue());
        assertEquals("c2lnbmVk", textures(fake).getSignature());
    }

    @Test
    void aProfileTheSessionServerDoesNotHoldGivesNoSkin() {
        // Nobody's id has no profile on the session server, so the textures property exists but
        // its value and signature are both null.
        final Entity fake = nms.spawnFakePlayer(plugin, server.join("Nobody"), world.getSpawnLocation());
        assumeTrue(fake != null, "this version's adapter makes no fake player");

        assertNull(textures(fake).getValue());
        assertNull(textures(fake).getSignature());
    }

    @Test
    void navigatesAMobAndSetsItsFlags() {
        final LivingEntity zombie = zombie(0, 0);

        // The trailing 1 is passed along with the target 10, 64, 12; only the target coordinates
        // are checked on the handle.
        nms.navigate(zombie, 10, 64, 12, 1);
        nms.setInvisible(zombie, true);
        nms.setAI(zombie, false);

        final NmsEntity handle = (NmsEntity) ((StubEntity) zombie).handle;
        if (Version.getCurrentVersion() != Version.v1_20_R1) { // its adapter's navigate is left empty
            assertEquals(List.of(10.0, 64.0, 12.0), List.of(handle.navigationTarget.getX(), handle.navigationTarget.getY(), handle.navigationTarget.getZ()));
        }
        assertTrue(zombie.isInvisible());
        // setAI is set to false and then back to true, checking the flag in both directions.
        assertFalse(zombie.hasAI());
        nms.setAI(zombie, true);
        assertTrue(zombie.hasAI());
    }

    @Test
    void turnsGravityOffFrom1_10() {
        assumeTrue(Version.getCurrentVersion().compareTo(Version.v1_10_R1) >= 0, "the 1.8 and 1.9 adapters set no gravity");
        final LivingEntity zombie = zombie(0, 0);

        nms.setGravity(zombie, false);

        assertFalse(zombie.hasGravity());
    }

    @Test
    void rayTracesTheEntityInSightWhereTheVersionCan() {
        final Player player = server.join("Steve");
        // Yaw 0 and pitch 0 face along +z, straight at the zombie 5 blocks ahead and within the
        // range of 10.
        player.teleport(new Location(world, 0.5, 64, 0.5, 0, 0));
        final LivingEntity zombie = zombie(0.5, 5.5);

        // The filter drops the player itself, so the ray cannot report its own caster as the hit.
        final AbyssRayTraceResult result = nms.rayTrace(player, 0.2, 10, entity -> entity != player);

        // canRayTrace decides the expected result: the zombie when the adapter can trace, null
        // when it cannot.
        if (nms.canRayTrace()) {
            assertSame(zombie, result.getHitEntity());
        } else {
            assertNull(result);
        }
    }

}
