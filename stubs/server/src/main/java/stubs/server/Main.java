// Stand-in for the Bukkit/Spigot server's start: boots a version, loads plugins, ticks, takes console commands until `stop`.
package stubs.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import org.bukkit.command.CommandException;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        String plugins = System.getProperty("server.plugins", "").trim();
        SessionServer sessions = new SessionServer();
        if (System.getProperty("mojang.sessionserver") == null) System.setProperty("mojang.sessionserver", sessions.address());
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        StubServer server = ticker.submit(() -> StubServer.start(System.getProperty("server.version", "v1_16_R3"),
                new File(System.getProperty("server.root", "run")), plugins.isEmpty() ? new String[0] : plugins.split("\\s*,\\s*"))).get();
        ticker.scheduleAtFixedRate(() -> server.tick(1), 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String command = line.trim().startsWith("/") ? line.trim().substring(1) : line.trim();
            if (command.isEmpty()) continue;
            ticker.execute(() -> {
                try {
                    server.dispatchCommand(server.getConsoleSender(), command);
                } catch (CommandException e) {
                    server.getLogger().log(Level.SEVERE, e.getMessage(), e.getCause());
                }
            });
        }
        ticker.submit(server::stop).get();
        ticker.shutdownNow();
        System.exit(0);
    }
}
