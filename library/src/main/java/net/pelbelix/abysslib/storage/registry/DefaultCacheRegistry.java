package net.pelbelix.abysslib.storage.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import net.pelbelix.abysslib.patterns.registry.Registry;

/**
 * A registry on a concurrent map, so pool threads may read and write it at once.
 */
@Getter
public class DefaultCacheRegistry<K, V> implements Registry<K, V> {

    private final Map<K, V> registry = new ConcurrentHashMap<>();
}
