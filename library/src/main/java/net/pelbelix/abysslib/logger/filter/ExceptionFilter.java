/*
 * Passes every log record: isLoggable delegates to check, which returns true for all records.
 */
package net.pelbelix.abysslib.logger.filter;

import com.besaba.revonline.pastebinapi.impl.factory.PastebinFactory;

import java.io.File;
import java.util.logging.Filter;
import java.util.logging.LogRecord;

import lombok.SneakyThrows;

import net.pelbelix.abysslib.utils.file.Files;

import org.bukkit.plugin.Plugin;

public final class ExceptionFilter implements Filter {

    private static final PastebinFactory FACTORY = new PastebinFactory();
    private final File file;
    private boolean uploaded;

    @SneakyThrows
    public ExceptionFilter(final Plugin plugin) {
        // Resolves logs/latest.log through Files.root; any checked exception it throws leaves the
        // constructor unchecked via @SneakyThrows.
        this.file = Files.root("logs/latest.log", plugin);
    }

    public boolean check(final LogRecord record) {
        return true;
    }

    @Override
    public boolean isLoggable(final LogRecord record) {
        return this.check(record);
    }
}
