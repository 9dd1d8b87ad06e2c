/*
 * Implements a Bukkit command that dispatches to registered subcommands by the first argument,
 * checks argument counts and sender type, and hands the rest to the subclass's execute as a typed
 * context. The setup calls require, ignoreSubCommands and register with subcommands set fields
 * that execute reads on every call, and register() with no arguments then puts the command in the
 * server's command map. With ignoreSubCommands set, a first argument that matches no subcommand
 * falls through to the command's own handling with all arguments.
 */
package net.pelbelix.abysslib.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import net.pelbelix.abysslib.command.context.CommandContext;
import net.pelbelix.abysslib.command.registration.CommandRegistration;
import net.pelbelix.abysslib.logger.AbyssLogger;
import net.pelbelix.abysslib.text.message.Message;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Command<T extends CommandSender> extends org.bukkit.command.Command {

    private boolean ignoreSubCommands;

    /**
     * Holds the minimum argument count. A value of 0 turns the check off, since every check first
     * tests required != 0.
     */
    private int required;
    private Message invalid;

    /**
     * This is a hash set, so when two subcommands share an alias, which one is tried first is
     * unspecified.
     */
    private final Set<SubCommand> subCommands = new HashSet<>();
    private final Class<T> senderType;

    public Command(final @NotNull String name, final @NotNull Class<T> senderType) {
        super(name);
        this.senderType = senderType;
    }

    public Command(final @NotNull String name, final @NotNull String description, final @NotNull Class<T> senderType) {
        super(name, description, "", Collections.emptyList());
        this.senderType = senderType;
    }

    public Command(final @NotNull String name, final @NotNull String description, final @NotNull List<String> aliases, final @NotNull Class<T> senderType) {
        super(name, description, "", aliases);
        this.senderType = senderType;
    }

    public void require(final int required, final @Nullable Message invalid) {
        this.required = required;
        this.invalid = invalid;
    }

    public void ignoreSubCommands(final boolean value) {
        this.ignoreSubCommands = value;
    }

    public void register(final @NotNull SubCommand... commands) {
        subCommands.addAll(Arrays.asList(commands));
    }

    public void require(final int required) {
        require(required, null);
    }

    @Override
    public boolean execute(final @NotNull CommandSender commandSender, final @NotNull String label, final @NotNull String[] args) {
        // Subcommand lookup needs at least one argument, because args[0] is the alias.
        if (!subCommands.isEmpty() && (args.length != 0)) {
            for (final SubCommand subCommand : subCommands) {
                if (!subCommand.aliases().contains(args[0])) {
                    continue;
                }

                // Drops the alias, so [give, bob, 5] becomes [bob, 5]; the subcommand's required
                // count is checked against this shorter array.
                final String[] copied = Arrays.copyOfRange(args, 1, args.length);

                // The check uses this command's sender type, and a refusal is written to the
                // server log, not sent to the sender.
                if (!senderType.isInstance(commandSender)) {
                    AbyssLogger.log(Level.INFO, "You cannot do this!");
                    return true;
                }

                if (((subCommand.getRequired() != 0) && (copied.length < subCommand.getRequired())) && subCommand.getInvalid() != null) {
                    subCommand.getInvalid().send(commandSender);
                    return true;
                }

                if ((subCommand.getRequired() == 0) || (copied.length >= subCommand.getRequired())) {
                    subCommand.execute(new CommandContext<>(commandSender, senderType, copied));
                    return true;
                }

                // This is reached only when too few arguments were given and the subcommand has no
                // invalid message; the command's own message is then tried below.
                break;
            }

            if (invalid != null && !ignoreSubCommands) {
                this.invalid.send(commandSender);
            }

            // With ignoreSubCommands set, a missing match falls through to the command's own
            // checks with the full args.
            if (!ignoreSubCommands) {
                return true;
            }
        }

        // Applies the same count rule to the full argument array: with required 2 and one
        // argument, the invalid message is sent if set, and the call ends either way.
        if ((required != 0) && (args.length < required) && invalid != null) {
            this.invalid.send(commandSender);
            return true;
        }

        if ((required != 0) && (args.length < required)) {
            return true;
        }

        if (!senderType.isInstance(commandSender)) {
            AbyssLogger.log(Level.INFO, "You cannot do this!");
            return true;
        }

        execute(new CommandContext<>(commandSender, senderType, args));

        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }

    public abstract void execute(final @NotNull CommandContext<T> context);

    public void register() {
        CommandRegistration.register(this);
    }

    public void unregister() {
        CommandRegistration.unregister(this);
    }
}
