// Stand-in for the Bukkit server's log output: each record to the console and to <root>/logs/latest.log.
package stubs.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Formats each loggable record as one timestamped line, plus any stack trace, and flushes it at
 * once; opening truncates an earlier log, unlike a Bukkit server, which archives it on startup.
 */
public class StubLogHandler extends Handler {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private final PrintWriter file;

    public StubLogHandler(File logFile) throws IOException {
        logFile.getParentFile().mkdirs();
        file = new PrintWriter(new OutputStreamWriter(new FileOutputStream(logFile), StandardCharsets.UTF_8));
    }

    @Override
    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record)) return;
        StringBuilder line = new StringBuilder("[").append(LocalTime.now().format(TIME)).append(' ').append(record.getLevel().getName()).append("]: ");
        line.append(new SimpleFormatter().formatMessage(record).replaceAll("(?i)\u00A7[0-9A-FK-ORX]", ""));
        if (record.getThrown() != null) {
            StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            line.append(System.lineSeparator()).append(trace.toString().stripTrailing());
        }
        file.println(line);
        file.flush();
        System.out.println(line);
    }

    @Override public synchronized void flush() { file.flush(); }
    @Override public synchronized void close() { file.close(); }
}
