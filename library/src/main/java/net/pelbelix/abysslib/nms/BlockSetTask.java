/*
 * Picks a version-specific IBlockTask each time an instance is built, by switching on
 * Version.getCurrentVersion(), and forwards block placements and the finish call to it. Both
 * constructors use the same eighteen-entry table and differ only in whether min and max are passed
 * on. The task field is the only state, and the public methods read it without a null check. On a
 * server version outside the table, construction still succeeds, but setAt and finish then throw
 * NullPointerException. The switch runs in the constructor, so the version is looked up again for
 * every new instance, unlike the one-time static choice in NMSUtils.
 */
package net.pelbelix.abysslib.nms;

import net.pelbelix.abysslib.utils.Version;
import net.pelbelix.nmsutils.IBlockTask;
import net.pelbelix.nmsutils.v1_10_R1_BlockTask;
import net.pelbelix.nmsutils.v1_11_R1_BlockTask;
import net.pelbelix.nmsutils.v1_12_R1_BlockTask;
import net.pelbelix.nmsutils.v1_13_R2_BlockTask;
import net.pelbelix.nmsutils.v1_14_R1_BlockTask;
import net.pelbelix.nmsutils.v1_15_R1_BlockTask;
import net.pelbelix.nmsutils.v1_16_R1_BlockTask;
import net.pelbelix.nmsutils.v1_16_R2_BlockTask;
import net.pelbelix.nmsutils.v1_16_R3_BlockTask;
import net.pelbelix.nmsutils.v1_17_R1_BlockTask;
import net.pelbelix.nmsutils.v1_18_R1_BlockTask;
import net.pelbelix.nmsutils.v1_18_R2_BlockTask;
import net.pelbelix.nmsutils.v1_19_R1_BlockTask;
import net.pelbelix.nmsutils.v1_19_R3_BlockTask;
import net.pelbelix.nmsutils.v1_20_R1_BlockTask;
import net.pelbelix.nmsutils.v1_8_R3_BlockTask;
import net.pelbelix.nmsutils.v1_9_R1_BlockTask;
import net.pelbelix.nmsutils.v1_9_R2_BlockTask;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Wraps the IBlockTask implementation that matches the running server version.
 */
public final class BlockSetTask {

    /**
     * Final, so every path through each constructor must assign it, including the default branch.
     * After construction the wrapper can never move to a different implementation.
     */
    private final IBlockTask task;

    /**
     * On an unlisted version, task is null.
     */
    public BlockSetTask(World world) {
        // The case labels are unqualified enum constants, so this is an enum switch. If
        // getCurrentVersion() returned null, the switch itself would throw NullPointerException
        // before any case is tried.
        switch (Version.getCurrentVersion()) {
            case v1_8_R3:
                task = new v1_8_R3_BlockTask(world);
                break;

            case v1_9_R1:
                task = new v1_9_R1_BlockTask(world);
                break;

            case v1_9_R2:
                task = new v1_9_R2_BlockTask(world);
                break;

            case v1_10_R1:
                task = new v1_10_R1_BlockTask(world);
                break;

            case v1_11_R1:
                task = new v1_11_R1_BlockTask(world);
                break;

            case v1_12_R1:
                task = new v1_12_R1_BlockTask(world);
                break;

            // There is no v1_13_R1 case here, although NMSUtils has one, so on that version the
            // switch reaches default and task is null.
            case v1_13_R2:
                task = new v1_13_R2_BlockTask(world);
                break;

            case v1_14_R1:
                task = new v1_14_R1_BlockTask(world);
                break;

            case v1_15_R1:
                task = new v1_15_R1_BlockTask(world);
                break;

            case v1_16_R1:
                task = new v1_16_R1_BlockTask(world);
                break;

            case v1_16_R2:
                task = new v1_16_R2_BlockTask(world);
                break;

            case v1_16_R3:
                task = new v1_16_R3_BlockTask(world);
                break;

            case v1_17_R1:
                task = new v1_17_R1_BlockTask(world);
                break;

            case v1_18_R1:
                task = new v1_18_R1_BlockTask(world);
                break;

            case v1_18_R2:
                task = new v1_18_R2_BlockTask(world);
                break;

            case v1_19_R1:
                task = new v1_19_R1_BlockTask(world);
                break;

            // The table goes from v1_19_R1 straight to v1_19_R3, so any other version constant
            // reaches default.
            case v1_19_R3:
                task = new v1_19_R3_BlockTask(world);
                break;

            case v1_20_R1:
                task = new v1_20_R1_BlockTask(world);
                break;

            // On an unlisted version the object is still constructed. The failure shows up later,
            // when setAt or finish dereferences the null task.
            default:
                // Java's definite-assignment rule for the final field requires this explicit null
                // assignment. Without it the constructor would not compile.
                task = null;
                break;
        }
    }

    /**
     * Same version table as the one-argument constructor. min and max are passed through unchanged
     * to the versioned task.
     */
    public BlockSetTask(World world, Location min, Location max) {
        // A version added to the first constructor's table must also be added here. Otherwise the
        // two constructors will disagree about which versions they support.
        switch (Version.getCurrentVersion()) {
            case v1_8_R3:
                task = new v1_8_R3_BlockTask(world, min, max);
                break;

            case v1_9_R1:
                task = new v1_9_R1_BlockTask(world, min, max);
                break;

            case v1_9_R2:
                task = new v1_9_R2_BlockTask(world, min, max);
                break;

            case v1_10_R1:
                task = new v1_10_R1_BlockTask(world, min, max);
                break;

            case v1_11_R1:
                task = new v1_11_R1_BlockTask(world, min, max);
                break;

            case v1_12_R1:
                task = new v1_12_R1_BlockTask(world, min, max);
                break;

            case v1_13_R2:
                task = new v1_13_R2_BlockTask(world, min, max);
                break;

            case v1_14_R1:
                task = new v1_14_R1_BlockTask(world, min, max);
                break;

            case v1_15_R1:
                task = new v1_15_R1_BlockTask(world, min, max);
                break;

            case v1_16_R1:
                task = new v1_16_R1_BlockTask(world, min, max);
                break;

            case v1_16_R2:
                task = new v1_16_R2_BlockTask(world, min, max);
                break;

            case v1_16_R3:
                task = new v1_16_R3_BlockTask(world, min, max);
                break;

            case v1_17_R1:
                task = new v1_17_R1_BlockTask(world, min, max);
                break;

            case v1_18_R1:
                task = new v1_18_R1_BlockTask(world, min, max);
                break;

            case v1_18_R2:
                task = new v1_18_R2_BlockTask(world, min, max);
                break;

            case v1_19_R1:
                task = new v1_19_R1_BlockTask(world, min, max);
                break;

            case v1_19_R3:
                task = new v1_19_R3_BlockTask(world, min, max);
                break;

            case v1_20_R1:
                task = new v1_20_R1_BlockTask(world, min, max);
                break;

            default:
                task = null;
                break;
        }
    }

    /**
     * The public parameter order is location then material. The underlying task takes material
     * then location.
     */
    public void setAt(Location location, Material material, int data) {
        // Only the argument order changes. data is passed on exactly as given, with no range check
        // in this wrapper.
        task.setAt(material, location, data);
    }

    /**
     * Shorthand for a data value of 0.
     */
    public void setAt(Location location, Material material) {
        // Gives the same result as setAt(location, material, 0), but calls the task directly
        // rather than going through the three-argument overload.
        task.setAt(material, location, 0);
    }

    public void finish() {
        // This wrapper does not record whether finish was already called, so each call reaches the
        // task again.
        task.finish();
    }

    /**
     * Returns null on versions without an implementation. Check this before calling setAt or
     * finish.
     */
    public IBlockTask getTask() {
        // Exposes the same object that setAt and finish delegate to, so callers can test for null
        // or call the versioned task directly.
        return task;
    }

}
