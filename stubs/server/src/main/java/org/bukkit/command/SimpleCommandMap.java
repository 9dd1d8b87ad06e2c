// Stand-in for the Bukkit API (org.bukkit.command.SimpleCommandMap): the server's command map.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {
    /**
     * Starts empty, whereas Bukkit's constructor fills it with the server's default commands.
     */
    protected final Map<String, Command> knownCommands = new HashMap<>();
    @Override
    public boolean register(String fallbackPrefix, Command command) { return register(command.getName(), fallbackPrefix, command); }

    @Override
    public boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase(Locale.ROOT).trim();
        fallbackPrefix = fallbackPrefix.toLowerCase(Locale.ROOT).trim();
        boolean registered = add(label, fallbackPrefix, command, false);
        // Aliases that fail to register stay in the command's alias list, whereas Bukkit removes
        // them.
        for (String alias : command.getAliases()) add(alias.toLowerCase(Locale.ROOT).trim(), fallbackPrefix, command, true);
        if (!registered) command.setLabel(fallbackPrefix + ":" + label);
        command.register(this);
        return registered;
    }

    private boolean add(String label, String prefix, Command command, boolean alias) {
        knownCommands.put(prefix + ":" + label, command);
        if (alias && knownCommands.containsKey(label)) return false;
        Command old = knownCommands.get(label);
        if (old != null && old.getLabel().equals(label)) return false;
        knownCommands.put(label, command);
        if (!alias) command.setLabel(label);
        return true;
    }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] parts = commandLine.split(" ");
        if (parts.length == 0) return false;
        String sentLabel = parts[0].toLowerCase(Locale.ROOT);
        Command target = getCommand(sentLabel);
        if (target == null) return false;
        try {
            target.execute(sender, sentLabel, Arrays.copyOfRange(parts, 1, parts.length));
        } catch (CommandException e) {
            throw e;
        } catch (Throwable e) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, e);
        }
        return true;
    }

    @Override
    public Command getCommand(String name) { return knownCommands.get(name.toLowerCase(Locale.ROOT)); }
}
