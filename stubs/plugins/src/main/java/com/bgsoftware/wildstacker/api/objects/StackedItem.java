// Stand-in for WildStacker's stacked item (com.bgsoftware.wildstacker.api.objects.StackedItem).
package com.bgsoftware.wildstacker.api.objects;

public interface StackedItem {

    int getStackAmount();
}
