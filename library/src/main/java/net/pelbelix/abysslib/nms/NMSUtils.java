/*
 * Chooses one INMS implementation for the server version in a static initializer, which runs once
 * when the class is first used. get() then returns that stored object to every caller. The table
 * has nineteen entries and, unlike BlockSetTask, includes v1_13_R1. The choice cannot change
 * later, because nothing in the class writes NMS outside the initializer.
 */
package net.pelbelix.abysslib.nms;

import net.pelbelix.abysslib.utils.Version;
import net.pelbelix.nmsutils.INMS;
import net.pelbelix.nmsutils.v1_10_R1;
import net.pelbelix.nmsutils.v1_11_R1;
import net.pelbelix.nmsutils.v1_12_R1;
import net.pelbelix.nmsutils.v1_13_R1;
import net.pelbelix.nmsutils.v1_13_R2;
import net.pelbelix.nmsutils.v1_14_R1;
import net.pelbelix.nmsutils.v1_15_R1;
import net.pelbelix.nmsutils.v1_16_R1;
import net.pelbelix.nmsutils.v1_16_R2;
import net.pelbelix.nmsutils.v1_16_R3;
import net.pelbelix.nmsutils.v1_17_R1;
import net.pelbelix.nmsutils.v1_18_R1;
import net.pelbelix.nmsutils.v1_18_R2;
import net.pelbelix.nmsutils.v1_19_R1;
import net.pelbelix.nmsutils.v1_19_R3;
import net.pelbelix.nmsutils.v1_20_R1;
import net.pelbelix.nmsutils.v1_8_R3;
import net.pelbelix.nmsutils.v1_9_R1;
import net.pelbelix.nmsutils.v1_9_R2;

/**
 * Picks one INMS implementation for the running server version when the class loads.
 */
public final class NMSUtils {

    /**
     * Static and not final, but assigned only in the static block below, so every call to get()
     * sees the same instance or the same null.
     */
    private static INMS NMS;

    static {
        // Covers v1_8_R3 through v1_20_R1.
        switch (Version.getCurrentVersion()) {
            // If getCurrentVersion() throws or returns null here, class initialization fails with
            // ExceptionInInitializerError. After that, any later use of NMSUtils throws
            // NoClassDefFoundError.
            case v1_8_R3:
                NMS = new v1_8_R3();
                break;

            case v1_9_R1:
                NMS = new v1_9_R1();
                break;

            case v1_9_R2:
                NMS = new v1_9_R2();
                break;

            case v1_10_R1:
                NMS = new v1_10_R1();
                break;

            case v1_11_R1:
                NMS = new v1_11_R1();
                break;

            case v1_12_R1:
                NMS = new v1_12_R1();
                break;

            case v1_13_R1:
                NMS = new v1_13_R1();
                break;

            case v1_13_R2:
                NMS = new v1_13_R2();
                break;

            case v1_14_R1:
                NMS = new v1_14_R1();
                break;

            case v1_15_R1:
                NMS = new v1_15_R1();
                break;

            case v1_16_R1:
                NMS = new v1_16_R1();
                break;

            case v1_16_R2:
                NMS = new v1_16_R2();
                break;

            case v1_16_R3:
                NMS = new v1_16_R3();
                break;

            case v1_17_R1:
                NMS = new v1_17_R1();
                break;

            case v1_18_R1:
                NMS = new v1_18_R1();
                break;

            case v1_18_R2:
                NMS = new v1_18_R2();
                break;

            case v1_19_R1:
                NMS = new v1_19_R1();
                break;

            case v1_19_R3:
                NMS = new v1_19_R3();
                break;

            case v1_20_R1:
                NMS = new v1_20_R1();
                break;

            // On an unlisted version NMS stays null for as long as the class is loaded.
            default:
                // A static field already defaults to null, so this line only makes the unmatched
                // case explicit. The class still loads normally on such a version.
                NMS = null;
                break;
        }
    }

    /**
     * May return null, so callers need to check for it before use.
     */
    public static INMS get() {
        // Returns the shared instance with no lookup or allocation, so repeated calls are cheap.
        return NMS;
    }

}
