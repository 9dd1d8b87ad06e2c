/*
 * Rebuilds a Region from its "min" and "max" objects, each read as a Location through the context,
 * so the corners follow the same rules as plain locations.
 */
package net.pelbelix.abysslib.storage.json.serializer.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import net.pelbelix.abysslib.utils.Region;

import org.bukkit.Location;

public final class RegionDeserializer implements JsonDeserializer<Region> {

    @Override
    public Region deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        final JsonObject object = json.getAsJsonObject();

        return new Region(context.deserialize(object.get("min"), Location.class), context.deserialize(object.get("max"), Location.class));
    }
}
