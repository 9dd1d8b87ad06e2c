/*
 * Bukkit event carrying a dead entity, its stack amount and its drops wrapped as items. Handlers
 * set two flags that the firing listener reads afterwards. Lombok generates the getters, including
 * isCancelDrops and isCancelExp.
 */
package net.pelbelix.abysslib.stacker.event;

import java.util.List;

import lombok.Getter;

import net.pelbelix.abysslib.stacker.entity.AbyssEntity;
import net.pelbelix.abysslib.stacker.item.AbyssItem;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

@Getter
public final class AbyssEntityDeathEvent extends Event {

    /**
     * Bukkit finds handlers through the static getHandlerList, so both methods must return this
     * one shared list.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();

    @Override
    public @NotNull HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    private final AbyssEntity abyssEntity;
    private final List<AbyssItem> drops;
    private boolean cancelExp;
    private boolean cancelDrops;

    public AbyssEntityDeathEvent(AbyssEntity abyssEntity, List<AbyssItem> drops) {
        this.cancelExp = false;
        this.cancelDrops = false;
        this.abyssEntity = abyssEntity;
        this.drops = drops;
    }

    public void cancelDrops(boolean cancelDrops) {
        this.cancelDrops = cancelDrops;
    }

    public void cancelExp(boolean cancelExp) {
        this.cancelExp = cancelExp;
    }
}
