// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack): only what the library calls.
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import stubs.server.StubItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private final int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public boolean hasItemMeta() { return meta != null && !meta.equals(new StubItemMeta()); }
    public ItemMeta getItemMeta() { return meta == null ? new StubItemMeta() : meta.clone(); }

    /** Enchantments live in the item's meta. */
    public Map<Enchantment, Integer> getEnchantments() { return meta == null ? Map.of() : Map.copyOf(((StubItemMeta) meta).enchants); }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        StubItemMeta copy = (StubItemMeta) getItemMeta();
        copy.enchants.put(enchantment, level);
        setItemMeta(copy);
    }

    /**
     * This always keeps the given meta and returns true, whereas the real method returns false for
     * meta that does not suit the item's type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack s && type == s.type && amount == s.amount && durability == s.durability && getItemMeta().equals(s.getItemMeta()); }

    @Override
    public int hashCode() { return Objects.hash(type, amount, durability, getItemMeta()); }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}"; }
}
