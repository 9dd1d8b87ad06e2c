// Stand-in for the Bukkit API (org.bukkit.metadata.Metadatable): only what the library calls.
package org.bukkit.metadata;

import java.util.List;

public interface Metadatable {
    void setMetadata(String key, MetadataValue value);
    List<MetadataValue> getMetadata(String key);
}
