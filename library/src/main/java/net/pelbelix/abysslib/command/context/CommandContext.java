package net.pelbelix.abysslib.command.context;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * What a command receives: its sender, as the type the command asks for, and its arguments.
 */
public final class CommandContext<T extends CommandSender> {

    private final T sender;
    private final String[] args;

    /**
     * The sender must already be of the given type.
     */
    public CommandContext(final @NotNull CommandSender sender, final @NotNull Class<T> type, final @NotNull String[] args) {
        this.sender = type.cast(sender);
        this.args = args;
    }

    public T sender() {
        return sender;
    }

    public String[] args() {
        return args;
    }
}
