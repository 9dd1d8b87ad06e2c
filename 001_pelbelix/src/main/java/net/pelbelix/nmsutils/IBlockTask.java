package net.pelbelix.nmsutils;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;

public interface IBlockTask {

    void finish();

    void setAt(Material material, Location position, int data);

    default void setAt(List<Location> positions, Material material, int data) {

    }

}
