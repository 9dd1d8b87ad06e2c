package net.pelbelix.nmsutils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks Mojang's session server for a profile's skin ({@code textures} property).
 * The server address is the system property {@code mojang.sessionserver}.
 */
public final class MojangUUIDConverter {

    private MojangUUIDConverter() {
    }

    /**
     * @param uuid     The profile's UUID, with or without dashes
     * @param unsigned True to ask without the signature
     * @return The textures value, or null when the server has no such profile
     */
    public static String getTextures(String uuid, boolean unsigned) {
        final JsonObject property = getTexturesProperty(uuid, unsigned);
        return property == null ? null : property.get("value").getAsString();
    }

    /**
     * @param uuid The profile's UUID, with or without dashes
     * @return The signature of the textures value, or null when there is none
     */
    public static String getSignature(String uuid) {
        final JsonObject property = getTexturesProperty(uuid, false);
        return property == null || !property.has("signature") ? null : property.get("signature").getAsString();
    }

    private static JsonObject getTexturesProperty(String uuid, boolean unsigned) {
        final String base = System.getProperty("mojang.sessionserver", "https://sessionserver.mojang.com");

        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(base + "/session/minecraft/profile/"
                    + uuid.replace("-", "") + "?unsigned=" + unsigned).openConnection();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("properties")) {
                    if ("textures".equals(element.getAsJsonObject().get("name").getAsString())) {
                        return element.getAsJsonObject();
                    }
                }
            }
        } catch (IOException ignored) {
            // No answer means no skin: the caller keeps the profile without textures.
        }

        return null;
    }

}
