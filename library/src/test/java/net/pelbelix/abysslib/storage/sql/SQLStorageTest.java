/*
 * Runs SQLStorage against a MariaDB reached over JDBC. The tests cover values saved as JSON rows,
 * reads that check the cache before the table, construction and saving on a miss, upserts by id,
 * removal, and rejection of an Integer key class. The test keeps its own connection, opened once
 * in connect, to read rows directly through row and to drop the table before each test, so every
 * test begins without the table. Each Store registers itself in opened, and close shuts all of
 * them after the test. Account is the stored value, with its id field marked @Id.
 */
package net.pelbelix.abysslib.storage.sql;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletionException;

import net.pelbelix.abysslib.plugin.AbyssPlugin;
import net.pelbelix.abysslib.storage.credentials.Credentials;
import net.pelbelix.abysslib.storage.id.Id;
import net.pelbelix.abysslib.storage.id.exception.IdClassException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** SQLStorage on the MariaDB that .ci/run starts; settings SQL_HOST, SQL_PORT, SQL_DATABASE, SQL_USER, SQL_PASSWORD. */
class SQLStorageTest {

    /**
     * Each setting reads an environment variable and falls back to a local default; SQL_PORT must
     * parse as an int, or the class fails to initialise.
     */
    private static final Credentials CREDENTIALS = new Credentials(setting("SQL_HOST", "127.0.0.1"),
            Integer.parseInt(setting("SQL_PORT", "3306")), setting("SQL_DATABASE", "abysslib_test"),
            setting("SQL_USER", "abysslib"), setting("SQL_PASSWORD", "abysslib"));
    /**
     * All stores in a test share this one table, which is how a second Store sees what the first
     * one saved.
     */
    private static final String TABLE = "sql_storage_test";

    private static Connection connection;
    /**
     * Holds every Store built in the current test; it is an instance field, and JUnit creates a
     * new instance for each test by default.
     */
    private final List<Store<?>> opened = new ArrayList<>();

    static final class Account {
        @Id
        String id;
        int coins;

        Account(final String id, final int coins) {
            this.id = id;
            this.coins = coins;
        }
    }

    /**
     * Inner class so that its constructor can add itself to the enclosing test's opened list; K is
     * the key class, and the value type is always Account.
     */
    final class Store<K> extends SQLStorage<K, Account> {
        Store(final Class<K> keyClass) {
            super(keyClass, Account.class, TABLE, CREDENTIALS);
            SQLStorageTest.this.opened.add(this);
        }

        @Override
        public Account constructValue(final K key) {
            // Used on a miss: a fresh Account with the key's string as id and 0 coins, which
            // constructsAndSavesOnMiss and removedValueIsGone rely on.
            return new Account(key.toString(), 0);
        }
    }

    private static String setting(final String name, final String fallback) {
        return System.getenv().getOrDefault(name, fallback);
    }

    @BeforeAll
    static void connect() throws SQLException {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + CREDENTIALS.getHost() + ":" + CREDENTIALS.getPort() + "/"
                    + CREDENTIALS.getDatabase(), CREDENTIALS.getUsername(), CREDENTIALS.getPassword());
        } catch (final SQLException e) {
            // Skipped only off CI; in CI a database that doesn't answer fails the tests.
            assumeTrue("true".equals(System.getenv("CI")), "MariaDB not reachable: " + e.getMessage());
            // Reached only when CI is exactly "true", because assumeTrue throws otherwise;
            // rethrowing makes connect fail instead of returning with a null connection.
            throw e;
        }
    }

    @BeforeEach
    void dropTable() throws SQLException {
        // The table is dropped rather than emptied, so each test relies on SQLStorage creating it
        // again; IF EXISTS keeps the first run from failing.
        connection.createStatement().execute("DROP TABLE IF EXISTS " + TABLE);
    }

    @AfterEach
    void close() {
        this.opened.forEach(SQLStorage::close);
    }

    private static String row(final String id) throws SQLException {
        // Reads the stored JSON straight from the table, bypassing any store; returns null when no
        // row has that ID.
        final var statement = connection.prepareStatement("SELECT VALUE FROM " + TABLE + " WHERE ID=?");
        statement.setString(1, id);
        final ResultSet result = statement.executeQuery();
        return result.next() ? result.getString(1) : null;
    }

    @Test
    void storesValuesAsJson() throws SQLException {
        final Store<UUID> store = new Store<>(UUID.class);
        final UUID a = UUID.randomUUID(), b = UUID.randomUUID(), c = UUID.randomUUID();
        store.save(new Account(a.toString(), 1));
        store.saveAll(List.of(new Account(b.toString(), 2), new Account(c.toString(), 3)));

        // other has saved nothing, so what it reads shows that store's saves reached the table.
        final Store<UUID> other = new Store<>(UUID.class);
        final Account read = other.get(b).join();
        assertEquals(2, read.coins);
        // The VALUE column must equal AbyssPlugin's GSON form of the value as read back.
        assertEquals(AbyssPlugin.getGSON().toJson(read), row(b.toString()));
        assertEquals(Set.of(a, b, c), Set.copyOf(other.allKeys().join()));
        assertEquals(Set.of(1, 2, 3), Set.copyOf(other.allValues().join().stream().map(v -> v.coins).toList()));

        read.coins = 20;
        // The cached object changed without a save call; write must persist it, which the check on
        // row b containing 20 confirms.
        other.write();
        other.remove(a);
        // store sees that other removed a and kept b.
        assertTrue(store.contains(b).join());
        assertFalse(store.contains(a).join());
        assertTrue(row(b.toString()).contains("20"));

        other.close();
        // Once closed, the store's futures fail, and join wraps the failure in a
        // CompletionException.
        assertThrows(CompletionException.class, () -> other.contains(b).join());
    }

    @Test
    void readsCacheBeforeTable() throws SQLException {
        final Store<UUID> store = new Store<>(UUID.class);
        final UUID key = UUID.randomUUID();
        final Account cached = new Account(key.toString(), 7);
        // Registering straight into the cache writes nothing, so a get that returns the same
        // object while no row exists shows the cache is read first.
        store.cache().register(key, cached);

        assertSame(cached, store.get(key).join());
        assertNull(row(key.toString()));
    }

    @Test
    void constructsAndSavesOnMiss() throws SQLException {
        final Store<UUID> store = new Store<>(UUID.class);
        final UUID key = UUID.randomUUID();

        final Account made = store.get(key).join();
        assertEquals(key.toString(), made.id);
        // The constructed value is cached as the same object and also saved as a row.
        assertSame(made, store.cache().get(key).orElseThrow());
        assertNotNull(row(key.toString()));
    }

    @Test
    void upsertsTheSameId() {
        final Store<UUID> store = new Store<>(UUID.class);
        final String id = UUID.randomUUID().toString();
        store.save(new Account(id, 1));
        // Two saves with one id must leave one value, holding the last coins, 2.
        store.save(new Account(id, 2));

        assertEquals(List.of(2), store.allValues().join().stream().map(v -> v.coins).toList());
    }

    @Test
    void takesOnlyUuidAndStringKeys() {
        // Building the store or getting key 5 must throw IdClassException for an Integer key
        // class.
        assertThrows(IdClassException.class, () -> new Store<>(Integer.class).get(5));

        final Store<String> names = new Store<>(String.class);
        // With String keys, constructValue makes the key itself the id, and allKeys lists it once.
        assertEquals("alice", names.get("alice").join().id);
        assertEquals(List.of("alice"), names.allKeys().join());
    }

    @Test
    void removedValueIsGone() throws SQLException {
        final Store<UUID> store = new Store<>(UUID.class);
        final UUID key = UUID.randomUUID();
        store.get(key).join().coins = 9;
        store.remove(key);

        // write after remove must not bring the value back: there is no row, and a later get
        // constructs a fresh Account with 0 coins, not the 9 set before.
        store.write();
        assertNull(row(key.toString()));
        assertEquals(0, store.get(key).join().coins);
    }
}
