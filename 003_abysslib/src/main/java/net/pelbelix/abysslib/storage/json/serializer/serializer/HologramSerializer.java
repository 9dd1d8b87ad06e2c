package net.pelbelix.abysslib.storage.json.serializer.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import gg.optimalgames.hologrambridge.hologram.Hologram;

import java.lang.reflect.Type;

import org.bukkit.Location;

/**
 * Writes where the hologram stands and its lines.
 */
public final class HologramSerializer implements JsonSerializer<Hologram> {

    @Override
    public JsonElement serialize(final Hologram hologram, final Type type, final JsonSerializationContext context) {
        final JsonObject object = new JsonObject();

        object.add("location", context.serialize(hologram.getLocation(), Location.class));
        object.add("lines", context.serialize(hologram.getLines()));

        return object;
    }
}
