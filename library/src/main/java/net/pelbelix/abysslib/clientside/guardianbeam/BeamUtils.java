package net.pelbelix.abysslib.clientside.guardianbeam;

import java.util.logging.Level;

import lombok.SneakyThrows;
import net.pelbelix.abysslib.clientside.guardianbeam.beams.NewAPIBeam;
import net.pelbelix.abysslib.clientside.guardianbeam.beams.legacy.OldAPIBeam;
import net.pelbelix.abysslib.logger.AbyssLogger;
import net.pelbelix.abysslib.utils.Version;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.jetbrains.annotations.NotNull;

public final class BeamUtils {

    /**
     * Create & start a guardian beam
     * from the given start to given
     * end Location for the given
     * duration.
     *
     * @param start    beam start Location.
     * @param end      beam end Location.
     * @param duration the duration.
     */
    @SneakyThrows
    public static void spawn(final @NotNull Location start, final @NotNull Location end, final int spawnDistance, final int duration) {
        switch (Version.getCurrentVersion()) {
            case v1_8_R1:
            case v1_8_R2:
            case v1_8_R3: {
                new OldAPIBeam(start, end, spawnDistance, 1L, duration).start();
                break;
            }

            default: {
                new NewAPIBeam.GuardianBeam(start, end, duration, spawnDistance).start();
                break;
            }
        }
    }

    /**
     * Create & start a guardian beam
     * for the given duration
     * attached to the given entity.
     *
     * @param start    beam start Location.
     * @param entity   beam attached entity.
     * @param duration the duration.
     */
    @SneakyThrows
    public static void attach(final @NotNull Location start, final @NotNull LivingEntity entity, final int spawnDistance, final int duration) {
        switch (Version.getCurrentVersion()) {
            case v1_8_R1:
            case v1_8_R2:
            case v1_8_R3: {
                AbyssLogger.log(Level.SEVERE, "Unable to attach Guardian Beam to entity. (Only works on 1.9+)");
                break;
            }

            default: {
                new NewAPIBeam.GuardianBeam(start, entity, duration, spawnDistance).start();
                break;
            }
        }
    }

}
