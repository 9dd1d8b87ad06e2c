// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): only what the library calls.
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.entity.HumanEntity;

public interface Inventory {
    int getSize();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    String getTitle();
    List<HumanEntity> getViewers();
}
