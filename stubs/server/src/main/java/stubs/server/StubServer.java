// Stand-in for the Bukkit/Spigot server (org.bukkit.Server): one shared implementation; each version's CraftServer extends it.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.UnsafeValues;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server {
    public static final ThreadLocal<Consumer<JavaPlugin>> NEXT_PLUGIN = new ThreadLocal<>();
    public Object handle;
    private final AtomicInteger entityIds = new AtomicInteger();
    private final Map<String, StubWorld> worlds = new LinkedHashMap<>();
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final StubPluginManager pluginManager = new StubPluginManager(this);
    private final StubScheduler scheduler = new StubScheduler(this);
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final StubConsole console = new StubConsole(this);
    private final Logger logger = Logger.getAnonymousLogger();
    private File root;

    public static StubServer start(String version, File root, String... plugins) {
        StubServer server;
        try {
            server = (StubServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            server = new StubServer();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the server for " + version, e);
        }
        server.boot(root);
        server.loadPlugins(plugins);
        return server;
    }

    protected void boot(File root) {
        this.root = root;
        logger.setUseParentHandlers(false);
        try {
            logger.addHandler(new StubLogHandler(new File(root, "logs/latest.log")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Bukkit.setServer(this);
        logger.info("This server is running " + getName() + " version " + getVersion());
        worlds.put("world", create("CraftWorld", StubWorld.class, this, "world"));
    }

    public void loadPlugins(String... names) {
        Map<String, PluginDescriptionFile> found = new LinkedHashMap<>();
        Map<String, URL> bases = new LinkedHashMap<>();
        try {
            // Plugins are found through every plugin.yml resource on the class path, unlike
            // Bukkit, which reads plugin jar files from the plugins folder.
            Enumeration<URL> urls = StubServer.class.getClassLoader().getResources("plugin.yml");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                String s = url.toString();
                try (InputStream in = url.openStream()) {
                    // A jar holding several plugins (stubs/plugins) lists them in its plugin.yml as YAML documents.
                    for (Object document : new Yaml().loadAll(in)) {
                        PluginDescriptionFile description = new PluginDescriptionFile((Map<?, ?>) document);
                        found.put(description.getName(), description);
                        bases.put(description.getName(), new URL(s.substring(0, s.length() - "plugin.yml".length())));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<String> chosen = names.length == 0 ? new ArrayList<>(found.keySet()) : List.of(names);
        List<String> order = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String name : chosen) order(name, found, chosen, order, seen);
        List<Plugin> loaded = new ArrayList<>();
        for (String name : order) {
            try {
                loaded.add(loadPlugin(found.get(name), bases.get(name)));
            } catch (Throwable e) {
                logger.log(Level.SEVERE, "Could not load plugin '" + name + "'", e);
            }
        }
        for (Plugin plugin : loaded) pluginManager.enablePlugin(plugin);
        logger.info("Done! For help, type \"help\"");
    }

    private static void order(String name, Map<String, PluginDescriptionFile> found, List<String> chosen, List<String> order, Set<String> seen) {
        PluginDescriptionFile description = found.get(name);
        if (description == null) Bukkit.getLogger().severe("Could not find plugin '" + name + "' (no plugin.yml names it)");
        if (description == null || !seen.add(name)) return;
        List<String> before = new ArrayList<>(description.getDepend());
        before.addAll(description.getSoftDepend());
        // A dependency left out of the chosen names is skipped and the plugin still loads, unlike
        // Bukkit, which refuses to load a plugin whose hard dependency is missing.
        for (String dependency : before) if (chosen.contains(dependency)) order(dependency, found, chosen, order, seen);
        order.add(name);
    }

    public JavaPlugin loadPlugin(PluginDescriptionFile description, URL resourceBase) {
        logger.info("[" + description.getName() + "] Loading " + description.getFullName());
        File dataFolder = new File(root, "plugins/" + description.getName());
        NEXT_PLUGIN.set(p -> p.init(this, description, dataFolder, resourceBase));
        try {
            // The main class is loaded through the stubs' own class loader, unlike Bukkit, which
            // gives each plugin its own class loader.
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
            pluginManager.addPlugin(plugin);
            plugin.onLoad();
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + description.getFullName(), e);
        } finally {
            NEXT_PLUGIN.remove();
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.heartbeat();
    }

    /**
     * Joining fires no login or join events here, unlike the server.
     */
    public Player join(String name) {
        StubWorld world = worlds.get("world");
        StubEntity player = createEntity(world, EntityType.PLAYER, world.getSpawnLocation());
        player.name = name;
        player.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        world.addEntity(player);
        players.add((Player) player);
        logger.info(name + " joined the game");
        return (Player) player;
    }

    /**
     * Quitting fires no quit event here, unlike the server.
     */
    public void quit(Player player, String reason) {
        if (!players.remove(player)) return;
        player.closeInventory();
        ((StubWorld) player.getWorld()).removeEntity((StubEntity) player);
        logger.info(player.getName() + " lost connection: " + reason);
    }

    /**
     * Stopping only quits players, disables plugins and closes the log; no world is saved, unlike
     * the server.
     */
    public void stop() {
        logger.info("Stopping server");
        for (Player player : players) quit(player, "Server closed");
        pluginManager.disablePlugins();
        for (var handler : logger.getHandlers()) {
            handler.close();
            logger.removeHandler(handler);
        }
    }

    public int nextEntityId() { return entityIds.incrementAndGet(); }

    public StubEntity createEntity(StubWorld world, EntityType type, Location location) {
        String name = switch (type) {
            case PLAYER -> "entity.CraftPlayer";
            case ARMOR_STAND -> "entity.CraftArmorStand";
            case DROPPED_ITEM -> "entity.CraftItem";
            case GUARDIAN -> "entity.CraftGuardian";
            default -> type.isAlive() ? "entity.CraftLivingEntity" : "entity.CraftEntity";
        };
        Class<? extends StubEntity> fallback = switch (type) {
            case PLAYER -> StubEntity.Human.class;
            case ARMOR_STAND -> StubEntity.Stand.class;
            case DROPPED_ITEM -> StubEntity.Dropped.class;
            case GUARDIAN -> StubEntity.Guard.class;
            default -> type.isAlive() ? StubEntity.Living.class : StubEntity.class;
        };
        return this.<StubEntity>create(name, fallback, world, type, location);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(String name, Class<? extends T> fallback, Object... args) {
        Class<?> type;
        try {
            type = Class.forName(getClass().getPackageName() + "." + name);
        } catch (ClassNotFoundException e) {
            type = fallback;
        }
        for (Constructor<?> c : type.getConstructors()) {
            if (c.getParameterCount() != args.length) continue;
            try {
                return (T) c.newInstance(args);
            } catch (IllegalArgumentException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }
        throw new IllegalStateException(type.getName() + " has no public constructor for " + args.length + " arguments");
    }

    /**
     * A fixed name, not the implementation name that Bukkit servers report.
     */
    @Override public String getName() { return "StandIn"; }
    /**
     * This is only the runtime class's package name with the org.bukkit.craftbukkit. prefix
     * removed, so the base stub reports stubs.server; real servers report their build and game
     * version.
     */
    @Override public String getVersion() { return getClass().getPackageName().replace("org.bukkit.craftbukkit.", ""); }
    @Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(players); }

    @Override
    public Player getPlayer(UUID id) {
        for (Player p : players) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player online = getPlayer(id);
        // A new offline player is made on each call for an id that is not online, unlike
        // CraftBukkit, which keeps them in a cache.
        return online != null ? online : new StubOfflinePlayer(id);
    }

    /**
     * Only the world named world exists, and it is made in boot.
     */
    @Override public World getWorld(String name) { return worlds.get(name); }

    @Override public StubPluginManager getPluginManager() { return pluginManager; }
    @Override public StubScheduler getScheduler() { return scheduler; }
    public SimpleCommandMap getCommandMap() { return commandMap; }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }
    @Override public Logger getLogger() { return logger; }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException {
        if (commandMap.dispatch(sender, commandLine)) return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is not passed on here, unlike Bukkit, whose inventory reports it as its
        // holder.
        return new StubInventory(size, title);
    }

    /** A legacy material gives the modern one of its id. */
    @Override public UnsafeValues getUnsafe() { return material -> material.isLegacy() ? Material.getMaterial(material.getId()) : material; }

    @Override public BlockData createBlockData(Material material) { return this.<BlockData>create("block.data.CraftBlockData", StubBlockData.class, material); }
}
