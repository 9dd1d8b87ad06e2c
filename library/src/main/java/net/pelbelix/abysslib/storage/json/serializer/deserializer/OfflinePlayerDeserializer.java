package net.pelbelix.abysslib.storage.json.serializer.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * The server hands a player for any UUID, also one that never joined.
 */
public final class OfflinePlayerDeserializer implements JsonDeserializer<OfflinePlayer> {

    @Override
    public OfflinePlayer deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        return Bukkit.getOfflinePlayer(UUID.fromString(json.getAsString()));
    }
}
