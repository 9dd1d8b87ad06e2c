package net.pelbelix.abysslib.menu.item;

import java.util.List;
import java.util.stream.Collectors;

import net.pelbelix.abysslib.text.Color;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One item repeated over several slots of a menu.
 */
public final class BorderItem {

    private final ItemStack item;
    private final List<Integer> slots;

    /**
     * path has no trailing dot. Reads "material", the optional "name" and "lore" (with "&" colour
     * codes) and "slots", e.g. "menu.borders.top.material".
     */
    public BorderItem(FileConfiguration config, String path) {
        this.item = new ItemStack(Material.valueOf(config.getString(path + ".material")));

        ItemMeta meta = item.getItemMeta();
        String name = config.getString(path + ".name");

        if (name != null) {
            meta.setDisplayName(Color.parse(name));
        }

        meta.setLore(config.getStringList(path + ".lore").stream().map(Color::parse).collect(Collectors.toList()));
        item.setItemMeta(meta);

        this.slots = config.getIntegerList(path + ".slots");
    }

    public ItemStack getItem() {
        return item;
    }

    public List<Integer> getSlots() {
        return slots;
    }
}
