package net.pelbelix.abysslib.command.registration;

import java.lang.reflect.Field;
import java.util.Map;

import lombok.SneakyThrows;

import net.pelbelix.abysslib.command.Command;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.command.SimpleCommandMap;
import org.jetbrains.annotations.NotNull;

/**
 * Puts commands in and takes them out of the server's command map. The API has no getter for the
 * map, so it is read from the server implementation, which has one.
 */
public final class CommandRegistration {

    private static final String FALLBACK_PREFIX = "abysslib";

    private CommandRegistration() {
    }

    /**
     * The command answers to its name, its aliases and "abysslib:name".
     */
    public static void register(final @NotNull Command<?> command) {
        commandMap().register(FALLBACK_PREFIX, command);
    }

    /**
     * Removes every label that leads to the command.
     */
    @SneakyThrows
    @SuppressWarnings("unchecked")
    public static void unregister(final @NotNull Command<?> command) {
        final CommandMap commandMap = commandMap();
        final Field field = SimpleCommandMap.class.getDeclaredField("knownCommands");
        field.setAccessible(true);

        ((Map<String, org.bukkit.command.Command>) field.get(commandMap)).values().removeIf(known -> known == command);
        command.unregister(commandMap);
    }

    @SneakyThrows
    private static CommandMap commandMap() {
        return (CommandMap) Bukkit.getServer().getClass().getMethod("getCommandMap").invoke(Bukkit.getServer());
    }
}
