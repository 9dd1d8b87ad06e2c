// Stand-in for the Bukkit API (org.bukkit.block.Block): only what the library calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
    void setType(Material type);
    byte getData();
}
