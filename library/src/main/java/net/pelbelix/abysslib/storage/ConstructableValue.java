package net.pelbelix.abysslib.storage;

/**
 * Builds the value of a key that has none stored yet.
 */
public interface ConstructableValue<K, V> {

    /**
     * Construct a new value for the key, whose id is that key.
     */
    V constructValue(K key);
}
