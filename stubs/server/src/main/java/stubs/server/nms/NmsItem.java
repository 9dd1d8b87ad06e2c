// Stand-in for the server's item stacks (base of every version's nms ItemStack): type, amount, meta and the tag,
// which travels back to the Bukkit item inside its meta.
package stubs.server.nms;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import stubs.server.StubItemMeta;

public class NmsItem {
    private Material type;
    private int amount;
    private short damage;
    private StubItemMeta meta;
    private NbtCompound tag;

    public boolean hasTag() { return tag != null; }
    public NbtCompound getTag() { return tag; }
    public void setTag(NbtCompound tag) { this.tag = tag; }

    /** Copies the Bukkit item into this one; its meta's tag values go into the given empty compound. */
    public static <T extends NmsItem> T copy(ItemStack item, T into, NbtCompound empty) {
        NmsItem copy = into;
        copy.type = item.getType();
        copy.amount = item.getAmount();
        copy.damage = item.getDurability();
        copy.meta = (StubItemMeta) item.getItemMeta();
        if (copy.meta.tag instanceof Map<?, ?> values) {
            values.forEach((k, v) -> empty.values.put((String) k, v));
            copy.tag = empty;
        }
        return into;
    }

    public ItemStack toBukkit() {
        ItemStack out = new ItemStack(type, amount, damage);
        StubItemMeta copy = meta.clone();
        copy.tag = tag == null ? null : new LinkedHashMap<>(tag.values);
        out.setItemMeta(copy);
        return out;
    }
}
