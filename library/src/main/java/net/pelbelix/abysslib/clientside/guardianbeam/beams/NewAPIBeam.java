package net.pelbelix.abysslib.clientside.guardianbeam.beams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pelbelix.abysslib.AbyssLibSpigot;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Guardian beams made with the Bukkit API of 1.9+ servers.
 */
public final class NewAPIBeam {

    /**
     * A guardian beam from a start Location to an end Location
     * or to a living entity, shown only to the players within
     * the spawn distance of its start.
     */
    public static class GuardianBeam {

        private final Location start;
        private final Location end;
        private final LivingEntity target;
        private final int duration;
        private final int spawnDistance;
        private final long period;

        /**
         * @param start         beam start Location.
         * @param end           beam end Location.
         * @param duration      the duration in seconds.
         * @param spawnDistance the distance in blocks within which players see the beam.
         */
        public GuardianBeam(final @NotNull Location start, final @NotNull Location end, final int duration, final int spawnDistance) {
            this(start, end, null, duration, spawnDistance, 1L);
        }

        /**
         * @param start         beam start Location.
         * @param target        the living entity the beam follows.
         * @param duration      the duration in seconds.
         * @param spawnDistance the distance in blocks within which players see the beam.
         */
        public GuardianBeam(final @NotNull Location start, final @NotNull LivingEntity target, final int duration, final int spawnDistance) {
            this(start, null, target, duration, spawnDistance, 1L);
        }

        protected GuardianBeam(final @NotNull Location start, final @Nullable Location end, final @Nullable LivingEntity target,
                               final int duration, final int spawnDistance, final long period) {
            this.start = start;
            this.end = end;
            this.target = target;
            this.duration = duration;
            this.spawnDistance = spawnDistance;
            this.period = period;
        }

        /**
         * Spawns an invisible guardian aiming at the end (an invisible
         * stand) or at the target, shows it to the players in range
         * every period ticks and removes it after the duration.
         */
        public void start() {
            final Guardian guardian = start.getWorld().spawn(start, Guardian.class);
            guardian.setInvisible(true);
            guardian.setAI(false);
            final List<Entity> beam = new ArrayList<>(Collections.singletonList(guardian));

            if (target != null) {
                guardian.setTarget(target);
            } else {
                final ArmorStand stand = end.getWorld().spawn(end, ArmorStand.class);
                stand.setVisible(false);
                stand.setGravity(false);
                guardian.setTarget(stand);
                beam.add(stand);
            }

            final AbyssLibSpigot plugin = AbyssLibSpigot.getInstance();
            final BukkitTask task = plugin.getServer().getScheduler().runTaskTimer(plugin, () -> {
                for (final Player player : start.getWorld().getPlayers()) {
                    final boolean near = player.getLocation().distanceSquared(start) <= (double) spawnDistance * spawnDistance;
                    for (final Entity entity : beam) {
                        if (near) {
                            player.showEntity(plugin, entity);
                        } else {
                            player.hideEntity(plugin, entity);
                        }
                    }
                }
            }, 0L, period);

            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                task.cancel();
                beam.forEach(Entity::remove);
            }, duration * 20L);
        }

    }

}
