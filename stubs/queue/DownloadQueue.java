// Stand-in for PRDownloader's request queue (not served by any registry): the running requests by id.
package queue;

import downloader.FileDownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadQueue {
    private static final DownloadQueue INSTANCE = new DownloadQueue();

    public final Map<Integer, FileDownloadRequest> requestMap = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }
}
