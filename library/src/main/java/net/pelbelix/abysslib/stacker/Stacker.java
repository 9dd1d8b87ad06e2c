package net.pelbelix.abysslib.stacker;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

/**
 * How many mobs a living entity and how many items a dropped item stand for, as the active stacker
 * plugin counts them.
 */
public interface Stacker {

    long getAmount(LivingEntity entity);

    long getAmount(Item item);
}
