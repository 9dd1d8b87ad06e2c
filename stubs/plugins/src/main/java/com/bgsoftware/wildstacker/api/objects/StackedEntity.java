// Stand-in for WildStacker's stacked entity (com.bgsoftware.wildstacker.api.objects.StackedEntity).
package com.bgsoftware.wildstacker.api.objects;

public interface StackedEntity {

    int getStackAmount();
}
