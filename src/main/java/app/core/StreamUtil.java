package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * I/O utility methods, see {@link #closeQuietly(Closeable)}
 *
 */
public abstract class StreamUtil {
    public static final Logger LOGGER = Logger.getLogger(StreamUtil.class.getName());

    /**
     * Closes closeable quietly, logging any IOException
     *
     * @param closeable
     *            to close
     */
    public static void closeQuietly(final Closeable closeable) {
        // A null closeable is ignored. An IOException from close is logged and not rethrown, while
        // other exceptions propagate.
        if(closeable != null) {
            try {
                closeable.close();
            } catch(IOException e) {
                LOGGER.log(Level.WARNING, "IOException thrown while closing Closeable.", e);
            }
        }
    }
}
