package net.pelbelix.abysslib.patterns.registry;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations supply the backing map. Every default method reads and writes it directly, so
 * that map's rules on nulls, ordering and thread safety apply here.
 */
public interface Registry<K, V> {

    /**
     * Fetch the registry's map
     */
    Map<K, V> getRegistry();

    /**
     * Register objects in the registry
     * @param key the key
     * @param value the value
     */
    default void register(@NotNull K key, @NotNull V value) {
        // put replaces any value already stored under the same key.
        getRegistry().put(key, value);
    }

    /**
     * Get an optional object from the registry
     * @param key the key
     */
    default @NotNull Optional<V> get(@NotNull K key) {
        // An empty Optional covers both an absent key and a key mapped to null.
        return Optional.ofNullable(getRegistry().get(key));
    }

    /**
     * Unregister objects from the registry
     *
     * @param key the unique key to unregister
     */
    default void unregister(@NotNull K key) {
        getRegistry().remove(key);
    }

    /**
     * Loop through all objects in the registry
     * <br>
     * and interact using consumers.
     *
     * @param consumer the consumer
     */
    default void iterate(@NotNull BiConsumer<K, V> consumer) {
        // Calling register or unregister from inside the consumer changes the map while it is
        // being iterated, which most map types reject with ConcurrentModificationException.
        for (Map.Entry<K, V> entry : getRegistry().entrySet()) {
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Checks if the registry works
     * with a certain key
     * @param key the key to verify
     */
    default boolean containsKey(@NotNull K key) {
        return getRegistry().containsKey(key);
    }

    /**
     * Checks if the registry works
     * with a certain value
     * @param value the value to verify
     */
    default boolean containsValue(@NotNull V value) {
        return getRegistry().containsValue(value);
    }

    /**
     * Fetches all the keys from the registry
     */
    default Set<K> keySet() {
        // keySet, entrySet and values return live views of the backing map, so removing through
        // them removes from the registry.
        return getRegistry().keySet();
    }

    /**
     * Fetches all the entries from the registry
     */
    default Set<Map.Entry<K, V>> entrySet() {
        return getRegistry().entrySet();
    }

    /**
     * Fetches all the values from the registry
     */
    default Collection<V> values() {
        return getRegistry().values();
    }
}
