/*
 * Chooses the NBT implementation that matches the running server version and hands it out through
 * get(). The static block runs once, when the class is first used. It reads
 * Version.getCurrentVersion() and constructs the nbtutils class with the same name. The result is
 * stored in one static field that all callers share, so every call to get() returns the same
 * object.
 */
package net.pelbelix.abysslib.nbt;

import net.pelbelix.abysslib.utils.Version;
import net.pelbelix.nbtutils.INBT;
import net.pelbelix.nbtutils.v1_10_R1;
import net.pelbelix.nbtutils.v1_11_R1;
import net.pelbelix.nbtutils.v1_12_R1;
import net.pelbelix.nbtutils.v1_13_R1;
import net.pelbelix.nbtutils.v1_13_R2;
import net.pelbelix.nbtutils.v1_14_R1;
import net.pelbelix.nbtutils.v1_15_R1;
import net.pelbelix.nbtutils.v1_16_R1;
import net.pelbelix.nbtutils.v1_16_R2;
import net.pelbelix.nbtutils.v1_16_R3;
import net.pelbelix.nbtutils.v1_17_R1;
import net.pelbelix.nbtutils.v1_18_R1;
import net.pelbelix.nbtutils.v1_18_R2;
import net.pelbelix.nbtutils.v1_19_R1;
import net.pelbelix.nbtutils.v1_8_R3;
import net.pelbelix.nbtutils.v1_9_R1;
import net.pelbelix.nbtutils.v1_9_R2;

public final class NBTUtils {

    /**
     * Assigned only in the static block below. It stays null when the current version matches none
     * of the listed cases.
     */
    private static INBT NBT;

    static {
        // Each case builds the class whose name equals the enum constant. For example, v1_16_R3
        // leads to new v1_16_R3(). Adding a supported version takes both a case here and the
        // matching import.
        switch (Version.getCurrentVersion()) {
            case v1_8_R3:
                NBT = new v1_8_R3();
                break;

            case v1_9_R1:
                NBT = new v1_9_R1();
                break;

            case v1_9_R2:
                NBT = new v1_9_R2();
                break;

            case v1_10_R1:
                NBT = new v1_10_R1();
                break;

            case v1_11_R1:
                NBT = new v1_11_R1();
                break;

            case v1_12_R1:
                NBT = new v1_12_R1();
                break;

            case v1_13_R1:
                NBT = new v1_13_R1();
                break;

            case v1_13_R2:
                NBT = new v1_13_R2();
                break;

            case v1_14_R1:
                NBT = new v1_14_R1();
                break;

            case v1_15_R1:
                NBT = new v1_15_R1();
                break;

            case v1_16_R1:
                NBT = new v1_16_R1();
                break;

            case v1_16_R2:
                NBT = new v1_16_R2();
                break;

            case v1_16_R3:
                NBT = new v1_16_R3();
                break;

            case v1_17_R1:
                NBT = new v1_17_R1();
                break;

            case v1_18_R1:
                NBT = new v1_18_R1();
                break;

            case v1_18_R2:
                NBT = new v1_18_R2();
                break;

            case v1_19_R1:
                NBT = new v1_19_R1();
                break;

            // Any version that has no case above lands here, and get() then returns null.
            default:
                NBT = null;
                break;
        }
    }

    /**
     * Returns the instance chosen at class load. It is null on versions that fell to the default
     * branch.
     */
    public static INBT get() {
        return NBT;
    }

}
