// Stand-in for Mojang's session server: a local HTTP server answering profile look-ups (name and signed
// `textures` property) for the profiles it holds; MojangUUIDConverter reaches it through `mojang.sessionserver`.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SessionServer implements AutoCloseable {
    private record Profile(String name, String textures, String signature) {}

    private final Map<String, Profile> profiles = new ConcurrentHashMap<>();
    private final HttpServer http;

    public SessionServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/session/minecraft/profile/", this::answer);
        http.start();
    }

    public String address() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void put(UUID id, String name, String textures, String signature) {
        profiles.put(id.toString().replace("-", ""), new Profile(name, textures, signature));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1).replace("-", "");
        Profile profile = profiles.get(id);
        if (profile == null) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        JsonObject textures = new JsonObject();
        textures.addProperty("name", "textures");
        textures.addProperty("value", profile.textures());
        // The signature is added only when the whole query string is exactly unsigned=false, so
        // unsigned=false sent with any other parameter gets no signature here, unlike Mojang's
        // session server, which reads unsigned as one query parameter among others.
        if ("unsigned=false".equals(exchange.getRequestURI().getQuery())) textures.addProperty("signature", profile.signature());
        JsonArray properties = new JsonArray();
        properties.add(textures);
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", profile.name());
        json.add("properties", properties);
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() { http.stop(0); }
}
