// Stand-in for CloudSpawners' stacked mob (com.cloudspawners.api.StackedEntity).
package com.cloudspawners.api;

public interface StackedEntity {

    int getAmount();
}
