// Stand-in for the Bukkit server's item meta: display name, lore, enchantments, and the item's server-internal tag in `tag`.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class StubItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    public final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    public Object tag;

    @Override public boolean hasDisplayName() { return displayName != null; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    @Override
    public StubItemMeta clone() {
        StubItemMeta copy = new StubItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants.putAll(enchants);
        copy.tag = tag;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StubItemMeta m && Objects.equals(displayName, m.displayName) && Objects.equals(hasLore() ? lore : null, m.hasLore() ? m.lore : null) && enchants.equals(m.enchants) && Objects.equals(tag, m.tag);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, hasLore() ? lore : null, enchants, tag); }

    @Override
    public String toString() { return "ItemMeta{name=" + displayName + ", lore=" + lore + ", tag=" + tag + "}"; }
}
