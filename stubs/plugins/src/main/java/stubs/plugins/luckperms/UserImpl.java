// Stand-in for a LuckPerms user (net.luckperms.api.model.user.User): its own nodes, kept by key.
package stubs.plugins.luckperms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.SortedSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.context.ContextSet;
import net.luckperms.api.context.ImmutableContextSet;
import net.luckperms.api.model.PermissionHolder;
import net.luckperms.api.model.data.DataMutateResult;
import net.luckperms.api.model.data.DataType;
import net.luckperms.api.model.data.NodeMap;
import net.luckperms.api.model.data.TemporaryNodeMergeStrategy;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.NodeEqualityPredicate;
import net.luckperms.api.query.QueryOptions;
import net.luckperms.api.util.Tristate;

final class UserImpl implements User {

    private final UUID uuid;
    private final Data data = new Data();

    UserImpl(UUID uuid) {
        this.uuid = uuid;
    }

    @Override public UUID getUniqueId() { return uuid; }
    @Override public NodeMap data() { return data; }

    /**
     * Only the id and own nodes work; every member below throws, where LuckPerms answers with
     * names, groups, cached data or inherited nodes.
     */
    @Override public String getUsername() { throw new UnsupportedOperationException(); }
    @Override public String getPrimaryGroup() { throw new UnsupportedOperationException(); }
    @Override public DataMutateResult setPrimaryGroup(String group) { throw new UnsupportedOperationException(); }
    @Override public PermissionHolder.Identifier getIdentifier() { throw new UnsupportedOperationException(); }
    @Override public String getFriendlyName() { throw new UnsupportedOperationException(); }
    @Override public QueryOptions getQueryOptions() { throw new UnsupportedOperationException(); }
    @Override public CachedDataManager getCachedData() { throw new UnsupportedOperationException(); }
    @Override public NodeMap getData(DataType type) { throw new UnsupportedOperationException(); }
    @Override public NodeMap transientData() { throw new UnsupportedOperationException(); }
    @Override public SortedSet<Node> getDistinctNodes() { throw new UnsupportedOperationException(); }
    @Override public Collection<Node> resolveInheritedNodes(QueryOptions options) { throw new UnsupportedOperationException(); }
    @Override public SortedSet<Node> resolveDistinctInheritedNodes(QueryOptions options) { throw new UnsupportedOperationException(); }
    @Override public Collection<Group> getInheritedGroups(QueryOptions options) { throw new UnsupportedOperationException(); }
    @Override public void auditTemporaryNodes() { throw new UnsupportedOperationException(); }

    private static final class Data implements NodeMap {

        private final Map<String, Node> nodes = new ConcurrentHashMap<>();

        @Override
        public DataMutateResult add(Node node) {
            return node.equals(nodes.put(node.getKey(), node)) ? DataMutateResult.FAIL_ALREADY_HAS : DataMutateResult.SUCCESS;
        }

        @Override
        public DataMutateResult remove(Node node) {
            return nodes.remove(node.getKey()) == null ? DataMutateResult.FAIL_LACKS : DataMutateResult.SUCCESS;
        }

        @Override
        public Collection<Node> toCollection() {
            return new ArrayList<>(nodes.values());
        }

        /**
         * Only add, remove and toCollection work; the merge, clear and context views below throw,
         * unlike LuckPerms.
         */
        @Override public Map<ImmutableContextSet, Collection<Node>> toMap() { throw new UnsupportedOperationException(); }
        @Override public Tristate contains(Node node, NodeEqualityPredicate predicate) { throw new UnsupportedOperationException(); }
        @Override public DataMutateResult.WithMergedNode add(Node node, TemporaryNodeMergeStrategy strategy) { throw new UnsupportedOperationException(); }
        @Override public void clear() { throw new UnsupportedOperationException(); }
        @Override public void clear(Predicate<? super Node> test) { throw new UnsupportedOperationException(); }
        @Override public void clear(ContextSet contexts) { throw new UnsupportedOperationException(); }
        @Override public void clear(ContextSet contexts, Predicate<? super Node> test) { throw new UnsupportedOperationException(); }
    }
}
