// Stand-in for the Bukkit API (org.bukkit.NamespacedKey): only what the library calls.
package org.bukkit;

public final class NamespacedKey {
    private final String namespace;
    private final String key;

    /**
     * This stub does no format checks, whereas Bukkit rejects null or invalid namespaces and keys.
     */
    public NamespacedKey(String namespace, String key) { this.namespace = namespace; this.key = key; }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }

    public String getKey() { return key; }

    @Override
    public boolean equals(Object o) { return o instanceof NamespacedKey k && namespace.equals(k.namespace) && key.equals(k.key); }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + key; }
}
