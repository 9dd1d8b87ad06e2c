package net.pelbelix.nmsutils;

import net.pelbelix.abysslib.utils.Region;

import org.bukkit.Location;

/**
 * Region checks for the block tasks, which send chunks only to the players inside their bounds.
 */
public final class RegionUtils {

    private RegionUtils() {
    }

    /**
     * Checks if the location lies between min and max on the X and Z axes (inclusive, by block).
     * Without bounds (min or max null) every location is inside.
     *
     * @param location The location
     * @param min      The lower corner, or null
     * @param max      The upper corner, or null
     * @return True or False
     */
    public static boolean isInsideXZ(Location location, Location min, Location max) {
        if (min == null || max == null) {
            return true;
        }

        return location.getBlockX() >= min.getBlockX() && location.getBlockX() <= max.getBlockX()
                && location.getBlockZ() >= min.getBlockZ() && location.getBlockZ() <= max.getBlockZ();
    }

    /**
     * Same as {@link #isInsideXZ(Location, Location, Location)} with the region's corners; a null
     * region has no bounds.
     */
    public static boolean isInsideXZ(Location location, Region region) {
        return region == null || isInsideXZ(location, region.getMin(), region.getMax());
    }

}
