// Stand-in for the Bukkit API (org.bukkit.command.CommandSender): only what the library calls.
package org.bukkit.command;

import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    void sendMessage(String message);
    String getName();
}
