// Stand-in for RoseStacker's stacked entity (dev.rosewood.rosestacker.stack.StackedEntity).
package dev.rosewood.rosestacker.stack;

public interface StackedEntity {

    int getStackSize();
}
