// Stand-in for PRDownloader's core (not served by any registry): the executors that downloads,
// their callbacks and their clean-up run on.
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadCore {
    private static final DownloadCore INSTANCE = new DownloadCore();

    public final ExecutorSupplier executorSupplier = new ExecutorSupplier();

    public static DownloadCore getInstance() {
        return INSTANCE;
    }

    public static final class ExecutorSupplier {
        public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
        public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
        public final Executor mainThreadExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
