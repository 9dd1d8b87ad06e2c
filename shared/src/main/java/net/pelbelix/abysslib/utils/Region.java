package net.pelbelix.abysslib.utils;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Location;

/**
 * An area between two corner locations.
 */
@Getter
@RequiredArgsConstructor
public final class Region {

    private final Location min;
    private final Location max;

}
