// Stand-in for the Bukkit API (org.bukkit.command.Command): only what the library calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private final String name;
    private String label;
    private final List<String> aliases;
    private CommandMap commandMap;

    protected Command(String name) { this(name, "", "", List.of()); }

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.label = name;
        this.aliases = new ArrayList<>(aliases);
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() { return name; }
    public String getLabel() { return label; }
    /**
     * Always takes the new label, whereas Bukkit keeps the old one and returns false while the
     * command is registered.
     */
    public boolean setLabel(String label) { this.label = label; return true; }
    public List<String> getAliases() { return aliases; }

    public boolean register(CommandMap map) {
        if (commandMap != null && commandMap != map) return false;
        commandMap = map;
        return true;
    }

    public boolean unregister(CommandMap map) {
        if (commandMap != null && commandMap != map) return false;
        commandMap = null;
        return true;
    }

    @Override
    public String toString() { return getClass().getName() + "(" + name + ")"; }
}
