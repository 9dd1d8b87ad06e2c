package net.pelbelix.nmsutils;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;

public interface IBlockTask {

    void finish();

    void setAt(Material material, Location position, int data);

    default void setAt(List<Location> positions, Material material, int data) {

    }

    /**
     * Sets saved positions; tasks without a faster way set them through {@link #setAt(List, Material, int)}.
     */
    default void setAtSaved(List<Location> positions, Material material, int data) {
        setAt(positions, material, data);
    }

    /**
     * Sets each material's saved positions; tasks without a faster way set each list through
     * {@link #setAt(List, Material, int)}.
     */
    default void setAtSaved(Map<Material, List<Location>> blocks) {
        blocks.forEach((material, positions) -> setAt(positions, material, 0));
    }

}
