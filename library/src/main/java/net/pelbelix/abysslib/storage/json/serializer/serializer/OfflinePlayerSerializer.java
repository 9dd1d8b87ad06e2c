package net.pelbelix.abysslib.storage.json.serializer.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.OfflinePlayer;

/**
 * A player is written as the UUID, which stays when the name changes.
 */
public final class OfflinePlayerSerializer implements JsonSerializer<OfflinePlayer> {

    @Override
    public JsonElement serialize(final OfflinePlayer player, final Type type, final JsonSerializationContext context) {
        return new JsonPrimitive(player.getUniqueId().toString());
    }
}
