/*
 * Wraps a version-specific cached block task so callers can fill a list of locations in a world
 * with one material without referring to NMS classes. Both constructors switch on
 * Version.getCurrentVersion(). Only the v1_17_R1 case builds a real v1_17_R1_CachedBlockTask;
 * every other listed case and the default leave the task null. The second constructor also passes
 * min and max locations on to the task. setBlocks and finish forward straight to the wrapped task,
 * and getTask exposes it.
 */
package net.pelbelix.abysslib.nms;

import java.util.List;

import net.pelbelix.abysslib.utils.Version;
import net.pelbelix.nmsutils.ICachedBlockTask;
import net.pelbelix.nmsutils.v1_17_R1_CachedBlockTask;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public final class CachedSetTask {

    /**
     * Set once in whichever constructor runs and never replaced. It is non-null only when the
     * running version is v1_17_R1.
     */
    private final ICachedBlockTask task;

    /**
     * Hands the world and the location list to the v1_17_R1 task without any bounds.
     */
    public CachedSetTask(World world, List<Location> locations) {
        switch (Version.getCurrentVersion()) {
            case v1_8_R3:
                task = null;
                break;

            case v1_9_R1:
                task = null;
                break;

            case v1_9_R2:
                task = null;
                break;

            case v1_10_R1:
                task = null;
                break;

            case v1_11_R1:
                task = null;
                break;

            case v1_12_R1:
                task = null;
                break;

            case v1_13_R2:
                task = null;
                break;

            case v1_14_R1:
                task = null;
                break;

            case v1_15_R1:
                task = null;
                break;

            case v1_16_R1:
                task = null;
                break;

            case v1_16_R2:
                task = null;
                break;

            case v1_16_R3:
                task = null;
                break;

            case v1_17_R1:
                task = new v1_17_R1_CachedBlockTask(world, locations);
                break;

            case v1_18_R1:
                task = null;
                break;

            case v1_18_R2:
                task = null;
                break;

            default:
                task = null;
                break;
        }
    }

    /**
     * Uses the same version switch as the constructor above, but also forwards the min and max
     * locations to the task.
     */
    public CachedSetTask(World world, List<Location> locations, Location min, Location max) {
        switch (Version.getCurrentVersion()) {
            case v1_8_R3:
                task = null;
                break;

            case v1_9_R1:
                task = null;
                break;

            case v1_9_R2:
                task = null;
                break;

            case v1_10_R1:
                task = null;
                break;

            case v1_11_R1:
                task = null;
                break;

            case v1_12_R1:
                task = null;
                break;

            case v1_13_R2:
                task = null;
                break;

            case v1_14_R1:
                task = null;
                break;

            case v1_15_R1:
                task = null;
                break;

            case v1_16_R1:
                task = null;
                break;

            case v1_16_R2:
                task = null;
                break;

            case v1_16_R3:
                task = null;
                break;

            case v1_17_R1:
                task = new v1_17_R1_CachedBlockTask(world, locations, min, max);
                break;

            case v1_18_R1:
                task = null;
                break;

            case v1_18_R2:
                task = null;
                break;

            default:
                task = null;
                break;
        }
    }

    /**
     * Passes the material and the data value to the wrapped task unchanged. What data means is
     * decided by the task.
     */
    public void setBlocks(Material material, int data) {
        task.setBlocks(material, data);
    }

    /**
     * Delegates to the wrapped task's finish.
     */
    public void finish() {
        task.finish();
    }

    /**
     * Returns the wrapped task. On every version except v1_17_R1 it is null, so callers can test
     * it before calling setBlocks or finish.
     */
    public ICachedBlockTask getTask() {
        return task;
    }

}
