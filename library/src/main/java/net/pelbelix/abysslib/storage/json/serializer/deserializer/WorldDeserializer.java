package net.pelbelix.abysslib.storage.json.serializer.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * Looks the world up by name; null when no world of that name is loaded.
 */
public final class WorldDeserializer implements JsonDeserializer<World> {

    @Override
    public World deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        return Bukkit.getWorld(json.getAsString());
    }
}
