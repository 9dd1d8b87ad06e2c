// Stand-in for RoseStacker's stacked item (dev.rosewood.rosestacker.stack.StackedItem).
package dev.rosewood.rosestacker.stack;

public interface StackedItem {

    int getStackSize();
}
