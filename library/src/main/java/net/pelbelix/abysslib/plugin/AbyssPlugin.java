/*
 * Base for plugins that share one Gson, built with adapters for Bukkit types, and that cache YAML
 * configurations by path. The two config getters look a path up in the shared map. On a miss they
 * copy the bundled default into the data folder if no file exists there, then load it and store
 * it. reloadConfigs rereads every cached config from disk and reapplies defaults from the jar, and
 * loadMessages hands each top-level key under messages to a MessageCache.
 */
package net.pelbelix.abysslib.plugin;

import com.google.common.base.Charsets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gg.optimalgames.hologrambridge.hologram.Hologram;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.logging.Level;

import net.pelbelix.abysslib.config.AbyssConfig;
import net.pelbelix.abysslib.logger.AbyssLogger;
import net.pelbelix.abysslib.storage.json.serializer.deserializer.ChunkDeserializer;
import net.pelbelix.abysslib.storage.json.serializer.deserializer.HologramDeserializer;
import net.pelbelix.abysslib.storage.json.serializer.deserializer.ItemStackDeserializer;
import net.pelbelix.abysslib.storage.json.serializer.deserializer.LocationDeserializer;
import net.pelbelix.abysslib.storage.json.serializer.deserializer.OfflinePlayerDeserializer;
import net.pelbelix.abysslib.storage.json.serializer.deserializer.RegionDeserializer;
import net.pelbelix.abysslib.storage.json.serializer.deserializer.WorldDeserializer;
import net.pelbelix.abysslib.storage.json.serializer.serializer.ChunkSerializer;
import net.pelbelix.abysslib.storage.json.serializer.serializer.HologramSerializer;
import net.pelbelix.abysslib.storage.json.serializer.serializer.ItemStackSerializer;
import net.pelbelix.abysslib.storage.json.serializer.serializer.LocationSerializer;
import net.pelbelix.abysslib.storage.json.serializer.serializer.OfflinePlayerSerializer;
import net.pelbelix.abysslib.storage.json.serializer.serializer.RegionSerializer;
import net.pelbelix.abysslib.storage.json.serializer.serializer.WorldSerializer;
import net.pelbelix.abysslib.text.MessageCache;
import net.pelbelix.abysslib.utils.Region;
import net.pelbelix.abysslib.utils.file.Files;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.eclipse.collections.api.factory.Maps;

public abstract class AbyssPlugin extends JavaPlugin {

    /**
     * Each type gets both a serializer and a deserializer. Gson keeps them as separate adapters
     * for writing and reading. They serve the type's subclasses and implementations too, such as
     * the server's own World or ItemStack classes.
     */
    protected static final GsonBuilder GSON_BUILDER = new GsonBuilder().setPrettyPrinting()
            .registerTypeHierarchyAdapter(Location.class, new LocationSerializer())
            .registerTypeHierarchyAdapter(Location.class, new LocationDeserializer())
            .registerTypeHierarchyAdapter(World.class, new WorldSerializer())
            .registerTypeHierarchyAdapter(World.class, new WorldDeserializer())
            .registerTypeHierarchyAdapter(Region.class, new RegionSerializer())
            .registerTypeHierarchyAdapter(Region.class, new RegionDeserializer())
            .registerTypeHierarchyAdapter(OfflinePlayer.class, new OfflinePlayerSerializer())
            .registerTypeHierarchyAdapter(OfflinePlayer.class, new OfflinePlayerDeserializer())
            .registerTypeHierarchyAdapter(Chunk.class, new ChunkSerializer())
            .registerTypeHierarchyAdapter(Chunk.class, new ChunkDeserializer())
            .registerTypeHierarchyAdapter(ItemStack.class, new ItemStackSerializer())
            .registerTypeHierarchyAdapter(ItemStack.class, new ItemStackDeserializer())
            .registerTypeHierarchyAdapter(Hologram.class, new HologramSerializer())
            .registerTypeHierarchyAdapter(Hologram.class, new HologramDeserializer());

    /**
     * Built once from GSON_BUILDER when the class loads; getGSON hands it out, and SQLStorage
     * reads and writes its JSON values through it.
     */
    protected static Gson GSON = AbyssPlugin.GSON_BUILDER.create();

    /**
     * Keyed by path without the .yml suffix, e.g. "lang/en" for lang/en.yml in the data folder.
     * Both getters fill it and reloadConfigs walks it.
     */
    protected final Map<String, AbyssConfig> configs = Maps.mutable.empty();

    public AbyssConfig getAbyssConfig(String path) {
        // A cached config is returned as loaded, without rereading the file.
        if (configs.containsKey(path)) {
            return configs.get(path);
        }

        File file = new File(this.getDataFolder(), path + ".yml");

        if (!file.exists()) {
            // mkdirs creates the missing parent folders first. saveResource then copies the jar
            // entry of the same relative path, and Bukkit throws IllegalArgumentException when the
            // jar holds no such entry.
            file.getParentFile().mkdirs();
            this.saveResource(path + ".yml", false);
        }

        AbyssConfig config = AbyssConfig.loadAbyssConfig(file);
        configs.put(path, config);

        return config;
    }

    /**
     * Same lookup, copy and load as getAbyssConfig, over the same map, so both return the same
     * object for a path; only the declared type differs.
     */
    public FileConfiguration getConfig(final String path) {
        if (this.configs.containsKey(path)) {
            return this.configs.get(path);
        }

        final File file = new File(this.getDataFolder(), path + ".yml");

        if (!file.exists()) {
            file.getParentFile().mkdirs();
            this.saveResource(path + ".yml", false);
        }

        final AbyssConfig config = AbyssConfig.loadAbyssConfig(file);
        this.configs.put(path, config);

        return config;
    }

    protected void loadMessages(MessageCache cache, FileConfiguration config) {
        // Needs a messages section, since getConfigurationSection returns null without one.
        // getKeys(false) takes only direct children, so for messages.menu.title only messages.menu
        // is passed on, always with its messages. prefix.
        for (String key : config.getConfigurationSection("messages").getKeys(false)) {
            cache.loadMessage("messages." + key);
        }
    }

    /**
     * A file that no longer reads or parses is logged, and the configuration keeps what it held.
     */
    protected void reloadConfig(FileConfiguration config) {
        // The config's own name picks both the disk file here and the jar resource used for
        // defaults below.
        final File file = Files.file(config.getName(), this);

        try {
            config.load(file);
        } catch (final IOException | InvalidConfigurationException exception) {
            AbyssLogger.log(Level.SEVERE, "Cannot load &4" + file + "&b: " + exception.getMessage());
        }

        InputStream defConfigStream = this.getResource(config.getName());
        // Defaults from the bundled copy answer for keys missing on disk; a name with no jar
        // resource gets no defaults.
        if (defConfigStream != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, Charsets.UTF_8)));
        }
    }

    protected void reloadConfigs() {
        // Covers only configs already loaded through the getters.
        for (AbyssConfig config : this.configs.values()) {
            reloadConfig(config);
        }
    }

    public static Gson getGSON() {
        return AbyssPlugin.GSON;
    }
}
