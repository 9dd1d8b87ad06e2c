package net.pelbelix.abysslib.storage;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

import net.pelbelix.abysslib.patterns.registry.Registry;

/**
 * A storage of values by key, with an in-memory cache in front and reads completing as futures.
 */
public interface FutureStorage<K, V> {

    /**
     * The values held in memory, by key.
     */
    Registry<K, V> cache();

    /**
     * Get the value of a key.
     */
    CompletableFuture<V> get(K key);

    /**
     * Save a value under its own id.
     */
    void save(V value);

    /**
     * Save every value.
     */
    void saveAll(Collection<V> values);

    /**
     * Remove the value of a key.
     */
    void remove(K key);

    /**
     * Save every cached value.
     */
    void write();

    /**
     * Close the storage.
     */
    void close();

    /**
     * Check if the storage holds a key.
     */
    CompletableFuture<Boolean> contains(K key);

    /**
     * Fetch all stored values.
     */
    CompletableFuture<Collection<V>> allValues();

    /**
     * Fetch all stored keys.
     */
    CompletableFuture<Collection<K>> allKeys();
}
