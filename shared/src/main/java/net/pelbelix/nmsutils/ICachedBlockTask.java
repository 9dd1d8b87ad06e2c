/*
 * Declares setBlocks, which takes a material and a data value, and finish.
 */
package net.pelbelix.nmsutils;

import org.bukkit.Material;

public interface ICachedBlockTask {

    void finish();

    void setBlocks(Material material, int data);

}
