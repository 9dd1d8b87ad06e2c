package net.pelbelix.abysslib.nms;

import java.util.List;

import net.pelbelix.abysslib.utils.Version;
import net.pelbelix.nmsutils.ICachedBlockTask;
import net.pelbelix.nmsutils.v1_17_R1_CachedBlockTask;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public final class CachedSetTask {

    private final ICachedBlockTask task;

    public CachedSetTask(World world, List<Location> locations) {
        switch (Version.getCurrentVersion()) {
            case v1_17_R1:
                task = new v1_17_R1_CachedBlockTask(world, locations);
                break;
            case v1_16_R1:
            case v1_18_R1:
            case v1_16_R2:
            case v1_16_R3:
            case v1_15_R1:
            case v1_14_R1:
            case v1_13_R2:
            case v1_12_R1:
            case v1_11_R1:
            case v1_10_R1:
            case v1_9_R2:
            case v1_9_R1:
            case v1_8_R3:
            default:
                task = null;
                break;
        }
    }

    public CachedSetTask(World world, List<Location> locations, Location min, Location max) {
        switch (Version.getCurrentVersion()) {
            case v1_17_R1:
                task = new v1_17_R1_CachedBlockTask(world, locations, min, max);
                break;
            case v1_16_R1:
            case v1_18_R1:
            case v1_16_R2:
            case v1_16_R3:
            case v1_15_R1:
            case v1_14_R1:
            case v1_13_R2:
            case v1_12_R1:
            case v1_11_R1:
            case v1_10_R1:
            case v1_9_R2:
            case v1_9_R1:
            case v1_8_R3:
            default:
                task = null;
                break;
        }
    }

    public void setBlocks(Material material, int data) {
        task.setBlocks(material, data);
    }

    public void finish() {
        task.finish();
    }

    public ICachedBlockTask getTask() {
        return task;
    }
}
