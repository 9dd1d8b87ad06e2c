// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration): a configuration read from a file.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemoryConfiguration;

public abstract class FileConfiguration extends MemoryConfiguration {
    public void load(File file) throws IOException, InvalidConfigurationException {
        load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        try (BufferedReader in = new BufferedReader(reader)) {
            // No \n follows the last line here, unlike Bukkit, whose load(Reader) ends every line
            // it reads with \n.
            loadFromString(in.lines().collect(Collectors.joining("\n")));
        }
    }

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
