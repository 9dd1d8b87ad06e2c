package net.pelbelix.abysslib.stacker.item;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.inventory.ItemStack;

/**
 * An item dropped on a stacked entity's death.
 */
@Getter
@RequiredArgsConstructor
public final class AbyssItem {

    private final ItemStack itemStack;
}
