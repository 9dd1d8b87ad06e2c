/*
 * Checks that the Gson instance from AbyssPlugin writes and reads back the server's own types,
 * both on their own and as fields of another object. World, chunk and player values must come back
 * as the very objects the server holds. Locations, item stacks, regions and holograms only need to
 * come back equal. A last test covers world names and player ids the server does not know.
 */
package net.pelbelix.abysslib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.Gson;

import gg.optimalgames.hologrambridge.HologramAPI;
import gg.optimalgames.hologrambridge.hologram.Hologram;
import gg.optimalgames.hologrambridge.lines.types.TextLine;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.pelbelix.abysslib.plugin.AbyssPlugin;
import net.pelbelix.abysslib.utils.Region;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StubServer;

class GsonTest {

    @TempDir
    File root;
    private StubServer server;
    private final Gson gson = AbyssPlugin.getGSON();

    @BeforeEach
    void start() {
        server = StubServer.start(System.getProperty("server.version", "v1_16_R3"), root, "AbyssLib");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private <T> T roundTrip(T value, Class<T> type) {
        // Writes and reads with the same given type, so the adapter for that type is used in both
        // directions.
        return gson.fromJson(gson.toJson(value, type), type);
    }

    @Test
    void everyRegisteredTypeReadsBackAsItWasWritten() {
        final World world = server.getWorld("world");
        final Location location = new Location(world, 1.5, 64, -3, 90f, 10f);
        final Location corner = new Location(world, 9, 70, 4);
        final ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 2);
        sword.setDurability((short) 30);
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
        sword.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        final ItemMeta meta = sword.getItemMeta();
        meta.setDisplayName("§bBlade");
        meta.setLore(List.of("§7sharp", "§7old"));
        sword.setItemMeta(meta);
        final OfflinePlayer steve = server.join("Steve");

        assertEquals(location, roundTrip(location, Location.class));
        // assertSame: world, chunk and player read back as the server's existing objects, not new
        // copies.
        assertSame(world, roundTrip(world, World.class));
        assertSame(world.getChunkAt(2, -1), roundTrip(world.getChunkAt(2, -1), Chunk.class));
        assertSame(steve, roundTrip(steve, OfflinePlayer.class));
        // The sword checks that durability, both enchantments, display name and lore all survive.
        assertEquals(sword, roundTrip(sword, ItemStack.class));
        assertEquals(new ItemStack(Material.STONE, 5), roundTrip(new ItemStack(Material.STONE, 5), ItemStack.class));
        // A plain stack writes only its type and amount, with no keys for absent meta or
        // durability.
        assertEquals(Set.of("type", "amount"), gson.toJsonTree(new ItemStack(Material.STONE, 5)).getAsJsonObject().keySet());

        final Region region = roundTrip(new Region(location, corner), Region.class);
        // The region returns both corners in the order they were given.
        assertEquals(List.of(location, corner), List.of(region.getMin(), region.getMax()));

        final Hologram written = HologramAPI.createHologram(location);
        written.appendTextLine("§eShop");
        written.appendTextLine("Open");
        final Hologram hologram = roundTrip(written, Hologram.class);
        assertEquals(location, hologram.getLocation());
        // Each line reads back as a text line, with text and order kept.
        assertEquals(List.of("§eShop", "Open"), hologram.getLines().stream().map(line -> ((TextLine) line).getText()).toList());
    }

    /** A value holding the server's own classes, as SQLStorage writes it. */
    static final class Home {
        World world;
        Chunk chunk;
        OfflinePlayer owner;
    }

    @Test
    void fieldsHoldingTheServersClassesUseTheAdapters() {
        final Home home = new Home();
        home.world = server.getWorld("world");
        home.chunk = home.world.getChunkAt(0, 1);
        home.owner = server.join("Steve");

        // Serialised through the enclosing class without naming the field types, so the registered
        // adapters must be picked up for each field.
        final Home read = gson.fromJson(gson.toJson(home), Home.class);
        assertEquals(List.of(home.world, home.chunk, home.owner), List.of(read.world, read.chunk, read.owner));
    }

    @Test
    void aMissingWorldReadsAsNullAndAnUnknownPlayerAsOffline() {
        assertNull(gson.fromJson("\"nether\"", World.class));
        // A world name the server lacks reads as null, both for the world itself and for a chunk
        // in it.
        assertNull(gson.fromJson("{\"world\":\"nether\",\"x\":1,\"z\":2}", Chunk.class));
        final Location location = gson.fromJson("{\"world\":\"nether\",\"x\":1,\"y\":2,\"z\":3,\"yaw\":0,\"pitch\":0}", Location.class);
        // A location in that world keeps its coordinates but has a null world.
        assertNull(location.getWorld());
        assertEquals(3, location.getZ());

        final UUID unknown = UUID.randomUUID();
        final OfflinePlayer player = gson.fromJson('"' + unknown.toString() + '"', OfflinePlayer.class);
        assertEquals(unknown, player.getUniqueId());
        // An unknown UUID still yields a player with that id, marked offline.
        assertFalse(player.isOnline());
    }
}
