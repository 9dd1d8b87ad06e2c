// Stand-in for the Bukkit API (org.bukkit.enchantments.Enchantment): enchantments known by their names.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    /**
     * Only these two names are registered, so getByName gives null for every other name.
     */
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() { return name; }

    public static Enchantment getByName(String name) { return BY_NAME.get(name); }
}
