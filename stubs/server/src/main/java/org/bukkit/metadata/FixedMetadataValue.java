// Stand-in for the Bukkit API (org.bukkit.metadata.FixedMetadataValue): a value kept as given.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Plugin plugin;
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.plugin = owningPlugin;
        this.value = value;
    }

    @Override public Object value() { return value; }
    @Override public Plugin getOwningPlugin() { return plugin; }
}
