/*
 * Writes an ItemStack under the keys ItemStackDeserializer reads, leaving out values that are at
 * their defaults. For example, a plain stack of 64 stone without meta becomes
 * {"type":"STONE","amount":64}.
 */
package net.pelbelix.abysslib.storage.json.serializer.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Writes the type, the amount and, when the item has them, the durability (before 1.13 also the
 * colour or variant), the enchantments by name and level, the display name and lore.
 */
public final class ItemStackSerializer implements JsonSerializer<ItemStack> {

    @Override
    public JsonElement serialize(final ItemStack item, final Type type, final JsonSerializationContext context) {
        final JsonObject object = new JsonObject();

        object.addProperty("type", item.getType().name());
        object.addProperty("amount", item.getAmount());

        // Zero is left out, and the deserializer then leaves the new stack at zero.
        if (item.getDurability() != 0) {
            object.addProperty("durability", item.getDurability());
        }

        if (!item.getEnchantments().isEmpty()) {
            final JsonObject enchantments = new JsonObject();
            // Enchantments are keyed by getName, and the deserializer looks them up with
            // getByName, so the two must agree.
            item.getEnchantments().forEach((enchantment, level) -> enchantments.addProperty(enchantment.getName(), level));
            object.add("enchantments", enchantments);
        }

        // The meta object is written even when it holds no name or lore, which gives "meta": {}.
        if (item.hasItemMeta()) {
            final ItemMeta meta = item.getItemMeta();
            final JsonObject metaObject = new JsonObject();

            if (meta.hasDisplayName()) {
                metaObject.addProperty("name", meta.getDisplayName());
            }

            if (meta.hasLore()) {
                // Written without a type argument, so Gson uses the list's runtime class; the
                // deserializer reads it back as a List of strings.
                metaObject.add("lore", context.serialize(meta.getLore()));
            }

            object.add("meta", metaObject);
        }

        return object;
    }
}
