package net.pelbelix.abysslib.text.message;

import java.util.List;
import java.util.stream.Collectors;

import net.pelbelix.abysslib.text.Color;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * One or more lines, sent one after the other. The "&" colour codes are turned into colours once,
 * when the message is built.
 */
public final class Message {

    private final List<String> lines;

    public Message(final @NotNull List<String> lines) {
        this.lines = lines.stream().map(Color::parse).collect(Collectors.toList());
    }

    public void send(final @NotNull CommandSender sender) {
        for (final String line : lines) {
            sender.sendMessage(line);
        }
    }
}
