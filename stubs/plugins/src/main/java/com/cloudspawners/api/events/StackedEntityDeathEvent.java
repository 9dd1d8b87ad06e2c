// Stand-in for CloudSpawners' stacked mob death event (com.cloudspawners.api.events.StackedEntityDeathEvent).
package com.cloudspawners.api.events;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public final class StackedEntityDeathEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final LivingEntity entity;
    private final int amount;
    private final List<ItemStack> drops;
    private int droppedExp;

    public StackedEntityDeathEvent(LivingEntity entity, int amount, List<ItemStack> drops, int droppedExp) {
        this.entity = entity;
        this.amount = amount;
        this.drops = drops;
        this.droppedExp = droppedExp;
    }

    public LivingEntity getEntity() { return entity; }
    public int getAmount() { return amount; }
    public List<ItemStack> getDrops() { return drops; }
    public int getDroppedExp() { return droppedExp; }
    public void setDroppedExp(int droppedExp) { this.droppedExp = droppedExp; }

    @Override
    public HandlerList getHandlers() { return HANDLERS; }

    public static HandlerList getHandlerList() { return HANDLERS; }
}
