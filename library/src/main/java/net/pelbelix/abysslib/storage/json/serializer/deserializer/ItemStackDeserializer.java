/*
 * Rebuilds an ItemStack from ItemStackSerializer's object. "type" and "amount" must be present,
 * while meta, durability and enchantments are applied only when their keys exist.
 */
package net.pelbelix.abysslib.storage.json.serializer.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class ItemStackDeserializer implements JsonDeserializer<ItemStack> {

    /**
     * The generic list type is captured once, so Gson knows that the lore elements are strings.
     */
    private static final Type LORE = new TypeToken<List<String>>() {}.getType();

    @Override
    public ItemStack deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        final JsonObject object = json.getAsJsonObject();
        // Material.valueOf throws IllegalArgumentException for a name the running server does not
        // know.
        final ItemStack item = new ItemStack(Material.valueOf(object.get("type").getAsString()), object.get("amount").getAsInt());

        if (object.has("meta")) {
            final JsonObject metaObject = object.getAsJsonObject("meta");
            // getItemMeta hands out a copy; the changes reach the item only through setItemMeta
            // below.
            final ItemMeta meta = item.getItemMeta();

            if (metaObject.has("name")) {
                // The name was stored with its colours already applied, so it is not parsed again.
                meta.setDisplayName(metaObject.get("name").getAsString());
            }

            if (metaObject.has("lore")) {
                meta.setLore(context.deserialize(metaObject.get("lore"), LORE));
            }

            item.setItemMeta(meta);
        }

        if (object.has("durability")) {
            // An absent key means the serializer saw zero, which a new stack already has.
            item.setDurability(object.get("durability").getAsShort());
        }

        if (object.has("enchantments")) {
            for (final Map.Entry<String, JsonElement> enchantment : object.getAsJsonObject("enchantments").entrySet()) {
                // The unsafe add accepts levels above the normal maximum and enchantments not
                // meant for this material.
                item.addUnsafeEnchantment(Enchantment.getByName(enchantment.getKey()), enchantment.getValue().getAsInt());
            }
        }

        return item;
    }
}
