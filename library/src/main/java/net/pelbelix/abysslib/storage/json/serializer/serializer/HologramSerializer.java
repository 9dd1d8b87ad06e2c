/*
 * Writes a hologram as its location and an array holding the text of its text lines, the shape
 * HologramDeserializer reads back. Lines of other kinds are skipped, so a hologram with an item
 * line is restored without it.
 */
package net.pelbelix.abysslib.storage.json.serializer.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import gg.optimalgames.hologrambridge.hologram.Hologram;
import gg.optimalgames.hologrambridge.lines.Line;
import gg.optimalgames.hologrambridge.lines.types.TextLine;

import java.lang.reflect.Type;

import org.bukkit.Location;

/**
 * Writes where the hologram stands and the text of each of its text lines.
 */
public final class HologramSerializer implements JsonSerializer<Hologram> {

    @Override
    public JsonElement serialize(final Hologram hologram, final Type type, final JsonSerializationContext context) {
        final JsonObject object = new JsonObject();
        final JsonArray lines = new JsonArray();

        for (final Line line : hologram.getLines()) {
            // Only text lines are kept, and they keep their order relative to each other.
            if (line instanceof TextLine textLine) {
                lines.add(textLine.getText());
            }
        }

        // Passing Location.class selects the Location adapter, in the same way as for worlds.
        object.add("location", context.serialize(hologram.getLocation(), Location.class));
        object.add("lines", lines);

        return object;
    }
}
