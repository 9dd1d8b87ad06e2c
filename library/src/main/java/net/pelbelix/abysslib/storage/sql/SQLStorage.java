/*
 * Keeps values in a MySQL table of string IDs and JSON text written by AbyssPlugin's Gson, with an
 * in-memory registry in front. get answers from the registry; otherwise it reads the row on the
 * common pool, and on a miss builds a value with constructValue, caches it and inserts it. Reads
 * go through query, a chain of pool stages over the one shared connection. Writes go through
 * execute, which runs on the caller's thread. Keys become IDs by toString, while save takes the ID
 * from the value through IdUtils.
 */
package net.pelbelix.abysslib.storage.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import lombok.SneakyThrows;

import net.pelbelix.abysslib.patterns.registry.Registry;
import net.pelbelix.abysslib.plugin.AbyssPlugin;
import net.pelbelix.abysslib.storage.ConstructableValue;
import net.pelbelix.abysslib.storage.FutureStorage;
import net.pelbelix.abysslib.storage.credentials.Credentials;
import net.pelbelix.abysslib.storage.id.exception.IdClassException;
import net.pelbelix.abysslib.storage.id.util.IdUtils;
import net.pelbelix.abysslib.storage.registry.DefaultCacheRegistry;
import net.pelbelix.abysslib.utils.unsafe.UnsafeConsumer;

public abstract class SQLStorage<K, V> implements FutureStorage<K, V>, ConstructableValue<K, V> {

    /**
     * The single connection used by every statement, from pool threads and callers alike, until
     * close().
     */
    private final Connection connection;
    private final Registry<K, V> cache = new DefaultCacheRegistry<>();
    private final Class<K> keyClass;
    private final Class<V> valueClass;
    private final String table;

    public SQLStorage(Class<K> keyClass, Class<V> valueClass, String table, Credentials credentials) {
        this(keyClass, valueClass, table, credentials.getHost(), credentials.getPort(), credentials.getDatabase(), credentials.getUsername(), credentials.getPassword());
    }

    @SneakyThrows
    public SQLStorage(Class<K> keyClass, Class<V> valueClass, String table, String host, int port, String database, String username, String password) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.table = table;

        this.connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?allowPublicKeyRetrieval=true&sslMode=PREFERRED", username, password);
        // ID fits a UUID's 36-character text, and VALUE holds at most 8000 characters of JSON. An
        // existing table is left as it is.
        this.execute("CREATE TABLE IF NOT EXISTS " + table + " (ID VARCHAR(36), VALUE VARCHAR(8000), PRIMARY KEY (ID));");
    }

    @SneakyThrows
    public SQLStorage(Class<K> keyClass, Class<V> valueClass, String table, String connection) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.table = table;

        // The options are appended after a '?', so the given string must end before any query part
        // of its own.
        this.connection = DriverManager.getConnection(connection + "?allowPublicKeyRetrieval=true&sslMode=PREFERRED");
        this.execute("CREATE TABLE IF NOT EXISTS " + table + " (ID VARCHAR(36), VALUE VARCHAR(8000), PRIMARY KEY (ID));");
    }

    @Override
    public Registry<K, V> cache() {
        return this.cache;
    }

    @Override
    @SneakyThrows
    public CompletableFuture<V> get(final K key) {
        // A cached value returns an already completed future and no query runs.
        final Optional<V> cached = this.cache.get(key);
        if (cached.isPresent())
            return CompletableFuture.completedFuture(cached.get());

        // Only UUID and String keys map onto the ID column. Any other key throws IdClassException
        // on the caller's thread, before a future is made.
        if (!(key instanceof UUID) && !(key instanceof String))
            throw new IdClassException(key.getClass());

        return CompletableFuture.supplyAsync(() -> {
            final AtomicReference<V> fromDB = new AtomicReference<>();
            // join blocks this pool thread until the row handler has run, so fromDB is filled
            // before it is read below.
            this.query("SELECT * FROM " + this.table + " WHERE ID=?;", statement -> statement.setString(1, key.toString()), result -> {
                if (!result.next()) {
                    fromDB.set(null);
                    return;
                }

                fromDB.set(AbyssPlugin.getGSON().fromJson(result.getString("VALUE"), this.valueClass));
            }).join();

            // A missing row and a VALUE that parses to null both fall through to building a new
            // value.
            if (fromDB.get() != null) {
                this.cache.register(key, fromDB.get());
                return fromDB.get();
            }

            // The new value is cached and inserted at once, so contains and allValues also find it
            // in the table.
            final V value = this.constructValue(key);
            this.cache.register(key, value);
            this.save(value);
            return value;
        });
    }

    @Override
    public void save(final V value) {
        // Inserts a new ID or overwrites VALUE for an existing one. The ID is taken from the
        // value, so it must equal key.toString() for get to find the row again.
        this.execute("INSERT INTO " + this.table + " (ID, VALUE) VALUES (?, ?) ON DUPLICATE KEY UPDATE VALUE = VALUES(VALUE);", statement -> {
            statement.setString(1, IdUtils.getId(this.valueClass, value).toString());
            statement.setString(2, AbyssPlugin.getGSON().toJson(value));
        });
    }

    @Override
    public void saveAll(final Collection<V> values) {
        for (V value : values) {
            this.save(value);
        }
    }

    @Override
    public void remove(K key) {
        // Removes the row and the entry in cache().
        this.cache.unregister(key);
        this.execute("DELETE FROM " + this.table + " WHERE ID=?;", statement -> statement.setString(1, key.toString()));
    }

    @Override
    @SneakyThrows
    public void write() {
        // Saves each cached value with its own statement; rows with no cached value are left
        // untouched.
        this.saveAll(this.cache.getRegistry().values());
    }

    @Override
    public void close() {
        try {
            this.connection.close();
        } catch (final SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CompletableFuture<Boolean> contains(K key) {
        final AtomicBoolean exists = new AtomicBoolean();

        // Looks only at the table, not at cache().
        return CompletableFuture.supplyAsync(() -> {
            this.query("SELECT * FROM " + this.table + " WHERE ID=?;", statement -> statement.setString(1, key.toString()), result -> {
                if (!result.next()) {
                    exists.set(false);
                    return;
                }

                exists.set(true);
            }).join();

            return exists.get();
        });
    }

    @Override
    public CompletableFuture<Collection<V>> allValues() {
        final List<V> values = new ArrayList<>();

        // Reads every row from the table; cached changes not yet saved do not show up.
        return CompletableFuture.supplyAsync(() -> {
            this.query("SELECT * FROM " + this.table, resultSet -> {
                while (resultSet.next())
                    values.add(AbyssPlugin.getGSON().fromJson(resultSet.getString("VALUE"), this.valueClass));
            }).join();

            return values;
        });
    }

    @Override
    public CompletableFuture<Collection<K>> allKeys() {
        final List<K> keys = new ArrayList<>();

        return CompletableFuture.supplyAsync(() -> {
            this.query("SELECT ID FROM " + this.table, resultSet -> {
                // ID is the only selected column
                while (resultSet.next()) {
                    // Conversion from the VARCHAR ID to keyClass is left to the driver's
                    // getObject.
                    keys.add(resultSet.getObject(1, this.keyClass));
                }
            }).join();

            return keys;
        });
    }

    /**
     * Prepares, binds and runs the query on the common pool, then passes the ResultSet to result
     * and closes the statement. A failure is printed at each stage it passes and later stages are
     * skipped. The returned future then completes exceptionally, so join() in callers throws.
     */
    private CompletableFuture<ResultSet> query(final String query, final UnsafeConsumer<PreparedStatement> statement, final UnsafeConsumer<ResultSet> result) {
        return CompletableFuture.supplyAsync(() -> {
                    try {
                        return this.connection.prepareStatement(query);
                    } catch (final SQLException e) {
                        // Wrapping fails this stage, so the next stage receives the exception.
                        throw new RuntimeException(e);
                    }
                })
                .whenCompleteAsync((prepared, exception) -> {
                    // whenCompleteAsync keeps the incoming outcome, so after printing, the failure
                    // still skips thenApply and reaches the last stage.
                    if (exception != null) {
                        exception.printStackTrace();
                        return;
                    }

                    // Parameters are bound on a pool thread, and the same statement then flows on
                    // to execution.
                    statement.accept(prepared);
                }).thenApply(prepared -> {
                    try {
                        return prepared.executeQuery();
                    } catch (final SQLException e) {
                        throw new RuntimeException(e);
                    }
                })
                .whenCompleteAsync((resultSet, exception) -> {
                    if (exception != null) {
                        exception.printStackTrace();
                        return;
                    }

                    // Closing the statement closes its ResultSet too.
                    try (final Statement prepared = resultSet.getStatement()) {
                        result.accept(resultSet);
                    } catch (final SQLException e) {
                        throw new RuntimeException(e);
                    }
                }).toCompletableFuture();
    }

    private CompletableFuture<ResultSet> query(final String query, final UnsafeConsumer<ResultSet> result) {
        return this.query(query, statement -> { }, result);
    }

    private void execute(final String statement) {
        this.execute(statement, ps -> { });
    }

    private void execute(final String statement, final UnsafeConsumer<PreparedStatement> consumer) {
        // Runs on the calling thread; try-with-resources closes the statement even when binding or
        // the update fails.
        try (final PreparedStatement prepared = this.connection.prepareStatement(statement)) {
            consumer.accept(prepared);
            prepared.executeUpdate();
        } catch (SQLException e) {
            // Errors are printed and dropped, so save, remove and table creation report no failure
            // to their callers.
            e.printStackTrace();
        }
    }
}
