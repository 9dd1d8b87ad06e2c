/*
 * Writes a Region as "min" and "max", each through the Location adapter, so that
 * RegionDeserializer can read both back the same way.
 */
package net.pelbelix.abysslib.storage.json.serializer.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.pelbelix.abysslib.utils.Region;

import org.bukkit.Location;

/**
 * Writes both corners as locations.
 */
public final class RegionSerializer implements JsonSerializer<Region> {

    @Override
    public JsonElement serialize(final Region region, final Type type, final JsonSerializationContext context) {
        final JsonObject object = new JsonObject();

        // The corners are written as the region returns them; nothing here reorders them.
        object.add("min", context.serialize(region.getMin(), Location.class));
        object.add("max", context.serialize(region.getMax(), Location.class));

        return object;
    }
}
