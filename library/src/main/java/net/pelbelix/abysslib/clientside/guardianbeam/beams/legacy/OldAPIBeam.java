package net.pelbelix.abysslib.clientside.guardianbeam.beams.legacy;

import net.pelbelix.abysslib.clientside.guardianbeam.beams.NewAPIBeam;

import org.bukkit.Location;
import org.jetbrains.annotations.NotNull;

/**
 * The guardian beam for 1.8 servers: from a start to an end
 * Location only, its viewers checked every given ticks.
 */
public final class OldAPIBeam extends NewAPIBeam.GuardianBeam {

    /**
     * @param start         beam start Location.
     * @param end           beam end Location.
     * @param spawnDistance the distance in blocks within which players see the beam.
     * @param period        the ticks between viewer checks.
     * @param duration      the duration in seconds.
     */
    public OldAPIBeam(final @NotNull Location start, final @NotNull Location end, final int spawnDistance, final long period, final int duration) {
        super(start, end, null, duration, spawnDistance, period);
    }

}
