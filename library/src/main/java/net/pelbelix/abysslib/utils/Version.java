package net.pelbelix.abysslib.utils;

import org.bukkit.Bukkit;

/**
 * The server versions the library knows, read from the package of the running server's class.
 */
public enum Version {

    v1_8_R1,
    v1_8_R2,
    v1_8_R3,
    v1_9_R1,
    v1_9_R2,
    v1_10_R1,
    v1_11_R1,
    v1_12_R1,
    v1_13_R1,
    v1_13_R2,
    v1_14_R1,
    v1_15_R1,
    v1_16_R1,
    v1_16_R2,
    v1_16_R3,
    v1_17_R1,
    v1_18_R1,
    v1_18_R2,
    v1_19_R1,
    v1_19_R3,
    v1_20_R1,
    /**
     * A server of no known version; every version switch takes its default for it.
     */
    UNKNOWN;

    /**
     * Reads the version from the last part of the server class's package, e.g.
     * {@code org.bukkit.craftbukkit.v1_16_R3}.
     *
     * @return the running version, or {@link #UNKNOWN}
     */
    public static Version getCurrentVersion() {
        final String pkg = Bukkit.getServer().getClass().getPackage().getName();
        final String name = pkg.substring(pkg.lastIndexOf('.') + 1);

        for (Version version : values()) {
            if (version.name().equals(name)) {
                return version;
            }
        }

        return UNKNOWN;
    }

}
