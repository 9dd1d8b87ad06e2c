/*
 * Abstract base for a subcommand, where subclasses supply their aliases and an execute body taking
 * a CommandContext, and the base holds a required count and an optional invalid Message, both
 * fixed at construction.
 */
package net.pelbelix.abysslib.command;

import java.util.Set;

import net.pelbelix.abysslib.command.context.CommandContext;
import net.pelbelix.abysslib.text.message.Message;

import org.jetbrains.annotations.NotNull;

public abstract class SubCommand {

    private final int required;
    private final Message invalid;

    /**
     * Delegates with a null invalid Message, so getInvalid returns null for subcommands built this
     * way.
     */
    public SubCommand(final int required) {
        this(required, null);
    }

    public SubCommand(final int required, final Message invalid) {
        this.required = required;
        this.invalid = invalid;
    }

    public abstract Set<String> aliases();

    public abstract void execute(final @NotNull CommandContext<?> context);

    public int getRequired() {
        return required;
    }

    public Message getInvalid() {
        return invalid;
    }

}
