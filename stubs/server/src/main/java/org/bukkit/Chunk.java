// Stand-in for the Bukkit API (org.bukkit.Chunk): only what the library calls.
package org.bukkit;

public interface Chunk {
    int getX();
    int getZ();
    World getWorld();
}
