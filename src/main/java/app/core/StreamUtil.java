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
        Logger logger = LOGGER;

        // A null closeable is ignored. An IOException from close is logged and not rethrown, while
        // other exceptions propagate.
        if(closeable != null) {
            try {
                closeable.close();
            } catch(IOException e) {
                try {
                    // This branch never runs. It only lets the IOException catch below compile,
                    // since Java rejects catching a checked exception that the try block cannot
                    // throw.
                    if(false) {
                        throw (IOException) null;
                    }

                    logger.log(Level.WARNING, "IOException thrown while closing Closeable.", e);
                } catch(IOException e2) {
                    logger.log(Level.SEVERE, "IOException should not have been thrown.", e2);
                }
            }
        }
    }
}
