/*
 * Runs the NBT adapter for the server version named by the server.version property (v1_16_R3 when
 * unset) against item stacks. Every test is skipped when that version has no adapter. One test
 * writes each value type, reads it back, checks that the item's display name survives and inspects
 * the JSON text. The other checks what an item with no tag, or with a tag lacking the key,
 * returns.
 */
package net.pelbelix.abysslib.nbt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;

import net.pelbelix.nbtutils.INBT;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StubServer;

@Tag("versions")
class NBTUtilsTest {

    @TempDir
    File root;
    private StubServer server;
    private INBT nbt;

    @BeforeEach
    void start() {
        server = StubServer.start(System.getProperty("server.version", "v1_16_R3"), root, "AbyssLib");
        nbt = NBTUtils.get();
        // NBTUtils.get is read after the server starts, so the adapter follows that server's
        // version; null skips the test rather than failing it.
        assumeTrue(nbt != null, "no NBT adapter for this version");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void tagsSetOnAnItemReadBackAndKeepItsMeta() {
        final ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
        final ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("Blade");
        item.setItemMeta(meta);

        // Setters return the very stack they were given, so the later calls need not reassign
        // item.
        assertSame(item, nbt.setString(item, "owner", "Steve"));
        nbt.setInt(item, "kills", 3);
        nbt.setLong(item, "since", 1234567890123L);
        nbt.setDouble(item, "damage", 7.5);
        nbt.setBoolean(item, "soulbound", true);

        assertEquals("Steve", nbt.getString(item, "owner"));
        assertEquals(3, nbt.getInt(item, "kills"));
        assertEquals(1234567890123L, nbt.getLong(item, "since"));
        assertEquals(7.5, nbt.getDouble(item, "damage"));
        assertTrue(nbt.getBoolean(item, "soulbound"));
        assertEquals("Blade", item.getItemMeta().getDisplayName());
        final String json = nbt.toJSON(item);
        // The JSON keeps the tag's text form: the long carries an L suffix and the boolean is
        // written as the byte 1b. The failure message is the JSON itself.
        assertTrue(json.contains("owner:\"Steve\"") && json.contains("since:1234567890123L") && json.contains("soulbound:1b"), json);

        nbt.remove(item, "kills");
        assertFalse(nbt.contains(item, "kills"));
        assertTrue(nbt.contains(item, "owner"));
    }

    @Test
    void anItemWithoutTagOrKeyGivesTheDefaults() {
        final ItemStack plain = new ItemStack(Material.STONE);
        assertFalse(nbt.contains(plain, "any"));
        // Missing values fall back to an empty string, -1 for int, long and double, and false for
        // boolean.
        assertEquals("", nbt.getString(plain, "any"));
        assertEquals(-1, nbt.getInt(plain, "any"));
        assertEquals(-1L, nbt.getLong(plain, "any"));
        assertEquals(-1.0, nbt.getDouble(plain, "any"));
        assertFalse(nbt.getBoolean(plain, "any"));
        assertEquals("{}", nbt.toJSON(plain));
        assertSame(plain, nbt.remove(plain, "any"));
        // Removing a key from an untagged item hands back the same stack and gives it no item
        // meta.
        assertFalse(plain.hasItemMeta());

        final ItemStack tagged = nbt.setInt(new ItemStack(Material.STONE), "other", 0);
        // A tag that exists but lacks the key still yields -1, while a stored 0 reads as 0, so a
        // stored 0 and a missing key stay apart.
        assertEquals(-1, nbt.getInt(tagged, "missing"));
        assertEquals(0, nbt.getInt(tagged, "other"));
        assertFalse(nbt.getBoolean(tagged, "missing"));
    }

}
