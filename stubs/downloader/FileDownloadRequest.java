// Stand-in for PRDownloader (not served by any registry): one file to fetch into dirPath/fileName.
// status: 1 queued, 2 running, 4 completed, 5 cancelled, 6 failed.
package downloader;

import java.util.concurrent.Future;

public final class FileDownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public int downloadId;
    public volatile int status;
    public int sequenceNumber;
    public Future<?> future;
    public OnProgressListener progressListener;
    public OnDownloadListener downloadListener;

    public FileDownloadRequest(FileDownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }
}
