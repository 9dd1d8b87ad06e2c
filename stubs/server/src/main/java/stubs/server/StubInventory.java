// Stand-in for the Bukkit server's inventories: slots of item stacks, a title and its viewers.
package stubs.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StubInventory implements Inventory {
    private final String title;
    private final ItemStack[] items;
    private final List<HumanEntity> viewers = new CopyOnWriteArrayList<>();

    public StubInventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    @Override public int getSize() { return items.length; }
    @Override public ItemStack getItem(int index) { return items[index]; }
    @Override public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item.clone(); }
    @Override public String getTitle() { return title; }
    @Override public List<HumanEntity> getViewers() { return viewers; }
}
