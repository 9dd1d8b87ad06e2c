// Stand-in for a LuckPerms permission node and its builder (net.luckperms.api.node.types.PermissionNode): a granted key.
package stubs.plugins.luckperms;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalAmount;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;

import net.luckperms.api.context.ContextSet;
import net.luckperms.api.context.ImmutableContextSet;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.NodeEqualityPredicate;
import net.luckperms.api.node.NodeType;
import net.luckperms.api.node.metadata.NodeMetadataKey;
import net.luckperms.api.node.types.PermissionNode;

final class NodeImpl implements PermissionNode {

    private final String key;
    private final boolean value;

    NodeImpl(String key, boolean value) {
        this.key = key;
        this.value = value;
    }

    @Override public String getKey() { return key; }
    @Override public boolean getValue() { return value; }
    /**
     * Equal when key and value match; LuckPerms' exact equality also compares expiry and contexts.
     */
    @Override public boolean equals(Object o) { return o instanceof NodeImpl n && n.key.equals(key) && n.value == value; }
    @Override public int hashCode() { return Objects.hash(key, value); }

    /**
     * These throw here, where a LuckPerms permission node gives its PERMISSION type, its key as
     * the permission, and a builder.
     */
    @Override public NodeType<PermissionNode> getType() { throw new UnsupportedOperationException(); }
    @Override public String getPermission() { throw new UnsupportedOperationException(); }
    @Override public Builder toBuilder() { throw new UnsupportedOperationException(); }

    @Override public boolean isWildcard() { throw new UnsupportedOperationException(); }
    @Override public OptionalInt getWildcardLevel() { throw new UnsupportedOperationException(); }
    @Override public Collection<String> resolveShorthand() { throw new UnsupportedOperationException(); }
    @Override public boolean hasExpiry() { throw new UnsupportedOperationException(); }
    @Override public Instant getExpiry() { throw new UnsupportedOperationException(); }
    @Override public boolean hasExpired() { throw new UnsupportedOperationException(); }
    @Override public Duration getExpiryDuration() { throw new UnsupportedOperationException(); }
    @Override public ImmutableContextSet getContexts() { throw new UnsupportedOperationException(); }
    @Override public <T> Optional<T> getMetadata(NodeMetadataKey<T> key) { throw new UnsupportedOperationException(); }
    @Override public boolean equals(Node other, NodeEqualityPredicate predicate) { throw new UnsupportedOperationException(); }

    static final class Builder implements PermissionNode.Builder {

        private final String key;

        Builder(String key) {
            this.key = key;
        }

        /**
         * Every built node grants its key, since value and negated throw below; LuckPerms lets the
         * builder set a false value.
         */
        @Override public PermissionNode build() { return new NodeImpl(key, true); }

        @Override public Builder permission(String permission) { throw new UnsupportedOperationException(); }
        @Override public Builder value(boolean value) { throw new UnsupportedOperationException(); }
        @Override public Builder negated(boolean negated) { throw new UnsupportedOperationException(); }

        /**
         * Each setter below throws, so no node has an expiry, context or metadata, all of which
         * LuckPerms stores on the node.
         */
        @Override public Builder expiry(long expiry) { throw new UnsupportedOperationException(); }
        @Override public Builder expiry(TemporalAccessor expiry) { throw new UnsupportedOperationException(); }
        @Override public Builder expiry(TemporalAmount duration) { throw new UnsupportedOperationException(); }
        @Override public Builder clearExpiry() { throw new UnsupportedOperationException(); }
        @Override public Builder context(ContextSet contexts) { throw new UnsupportedOperationException(); }
        @Override public Builder withContext(String key, String value) { throw new UnsupportedOperationException(); }
        @Override public Builder withContext(ContextSet contexts) { throw new UnsupportedOperationException(); }
        @Override public <T> Builder withMetadata(NodeMetadataKey<T> key, T value) { throw new UnsupportedOperationException(); }
    }
}
