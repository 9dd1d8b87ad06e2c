package net.pelbelix.abysslib.text;

import java.util.Collections;
import java.util.Map;

import net.pelbelix.abysslib.text.message.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.eclipse.collections.api.factory.Maps;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Messages read from one configuration, keyed by their full path, e.g. "messages.reload".
 */
public class MessageCache {

    private final FileConfiguration config;
    private final Map<String, Message> messages = Maps.mutable.empty();

    public MessageCache(final @NotNull FileConfiguration config) {
        this.config = config;
    }

    /**
     * Reads the message at path, a single line or a list of lines, replacing any loaded before.
     */
    public void loadMessage(final @NotNull String path) {
        if (config.isList(path)) {
            messages.put(path, new Message(config.getStringList(path)));
        } else {
            messages.put(path, new Message(Collections.singletonList(config.getString(path))));
        }
    }

    /**
     * Null when no message was loaded from path.
     */
    public @Nullable Message getMessage(final @NotNull String path) {
        return messages.get(path);
    }
}
