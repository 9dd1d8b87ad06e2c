// Stand-in for the Bukkit API (org.bukkit.metadata.MetadataValue): only what the library calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();
    Plugin getOwningPlugin();
}
