/*
 * Checks the permission hook that PermissionUtils.get() returns for the plugins a stub server
 * starts with. With LuckPerms present, a delete unsets the node. With AbyssLib alone, a delete
 * leaves the node set and denied. Every test has to call start first; it builds a StubServer in a
 * fresh temporary folder, and stop shuts that server down after each test.
 */
package net.pelbelix.abysslib.permission;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import net.pelbelix.abysslib.permission.hook.PermissionHook;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StubServer;

class PermissionUtilsTest {

    @TempDir
    File root;
    private StubServer server;

    private PermissionHook start(String... plugins) {
        // The version comes from the server.version system property, with v1_16_R3 as the default;
        // the hook is fetched only after the server and its plugins are up.
        server = StubServer.start(System.getProperty("server.version", "v1_16_R3"), root, plugins);
        return PermissionUtils.get();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void luckPermsGrantsAndRevokesNodes() {
        final PermissionHook hook = start("LuckPerms", "AbyssLib");
        final Player steve = server.join("Steve");

        // Grants by UUID and deletes by Player here, while the next test grants by Player and
        // deletes by UUID, so both overloads of each call are used.
        hook.setPermission(steve.getUniqueId(), "abyss.fly");
        assertTrue(steve.hasPermission("abyss.fly"));
        hook.deletePermission(steve, "abyss.fly");
        assertFalse(steve.isPermissionSet("abyss.fly"));
    }

    @Test
    void bukkitAttachmentsGrantAndDenyAndSkipOfflinePlayers() throws Exception {
        final PermissionHook hook = start("AbyssLib");
        final Player steve = server.join("Steve");

        hook.setPermission(steve, "abyss.fly");
        assertTrue(steve.hasPermission("abyss.fly"));
        hook.deletePermission(steve.getUniqueId(), "abyss.fly");
        // Deleting denies the node rather than unsetting it.
        assertTrue(steve.isPermissionSet("abyss.fly"));
        assertFalse(steve.hasPermission("abyss.fly"));
        // A player who rejoins is a new object, and a grant reaches it.
        server.quit(steve, "left");
        final Player back = server.join("Steve");
        hook.setPermission(back.getUniqueId(), "abyss.fly");
        assertTrue(back.hasPermission("abyss.fly"));

        // Alex never joins, so no online player has this offline-style UUID; both calls must log a
        // failure rather than throw, and the later join must find no node.
        final UUID alex = UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes());
        hook.setPermission(alex, "abyss.build");
        hook.deletePermission(alex, "abyss.build");
        // The failures show only in the log the stub server writes under root, so the log text
        // also serves as the assertion message.
        final String log = Files.readString(new File(root, "logs/latest.log").toPath());
        assertTrue(log.contains("Failed to add permission to " + alex), log);
        assertTrue(log.contains("Failed to delete permission to " + alex), log);
        assertFalse(server.join("Alex").isPermissionSet("abyss.build"));
    }
}
