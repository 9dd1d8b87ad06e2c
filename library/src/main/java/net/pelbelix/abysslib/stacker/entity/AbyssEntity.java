package net.pelbelix.abysslib.stacker.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.LivingEntity;

/**
 * A living entity with the number of mobs its stack stands for.
 */
@Getter
@RequiredArgsConstructor
public final class AbyssEntity {

    private final LivingEntity entity;
    private final long amount;
}
