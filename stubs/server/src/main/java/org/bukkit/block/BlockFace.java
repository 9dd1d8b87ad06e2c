// Stand-in for the Bukkit API (org.bukkit.block.BlockFace): only what the library calls.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST, UP, DOWN
}
