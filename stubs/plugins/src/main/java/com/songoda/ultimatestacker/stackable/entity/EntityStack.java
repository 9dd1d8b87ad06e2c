// Stand-in for UltimateStacker's entity stack (com.songoda.ultimatestacker.stackable.entity.EntityStack).
package com.songoda.ultimatestacker.stackable.entity;

public interface EntityStack {

    int getAmount();
}
