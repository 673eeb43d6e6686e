/*
 * Checks StreamUtil.closeQuietly through its LOGGER. A capturing Handler collects the published
 * records, and parent handlers are switched off so the records list sees only this logger's
 * output. The test shows that a null argument is ignored, that an IOException from close becomes
 * one WARNING record carrying that exception, and that any other runtime exception escapes
 * unchanged.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class StreamUtilTest {
    @Test
    public void closeQuietlyLogsIOExceptionsOnlyAndIgnoresNull() {
        final List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { records.add(record); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        StreamUtil.LOGGER.addHandler(handler);
        // Turning parent handlers off keeps the warning out of the console. The finally block
        // turns them back on and removes the handler, so later tests see the logger as before.
        StreamUtil.LOGGER.setUseParentHandlers(false);
        try {
            // A null argument must publish nothing, which the size check of 1 below confirms after
            // the IOException case.
            StreamUtil.closeQuietly(null);

            final IOException failure = new IOException("disk");
            StreamUtil.closeQuietly(new Closeable() {
                @Override public void close() throws IOException { throw failure; }
            });
            assertEquals(1, records.size());
            assertEquals(Level.WARNING, records.get(0).getLevel());
            assertEquals("IOException thrown while closing Closeable.", records.get(0).getMessage());
            assertSame(failure, records.get(0).getThrown());

            final IllegalStateException other = new IllegalStateException();
            try {
                StreamUtil.closeQuietly(new Closeable() {
                    @Override public void close() { throw other; }
                });
                // Reached only if closeQuietly swallowed the IllegalStateException, since only
                // IOException is logged and caught.
                fail();
            } catch (IllegalStateException e) {
                assertSame(other, e);
            }
        } finally {
            StreamUtil.LOGGER.setUseParentHandlers(true);
            StreamUtil.LOGGER.removeHandler(handler);
        }
    }
}
