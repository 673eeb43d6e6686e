// Stand-in for PRDownloader's download task (not served by any registry): fetches the request's url
// over HTTP into a temp file, reports progress and the end on the main thread, and leaves the file
// under its name once complete. A cancelled request (status 5) stops and reports nothing.
package queue;

import downloader.DownloadError;
import downloader.FileDownloadRequest;
import downloader.Progress;

import executors.DownloadCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

public final class DownloadTask implements Runnable {
    private final FileDownloadRequest request;

    public DownloadTask(FileDownloadRequest request) {
        this.request = request;
    }

    public static String tempPath(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }

    @Override
    public void run() {
        Executor main = DownloadCore.getInstance().executorSupplier.mainThreadExecutor;
        File temp = new File(tempPath(request.dirPath, request.fileName));
        try {
            request.status = 2;
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            // The temp file is opened anew and no Range header is sent, so every run starts again
            // from byte 0; PRDownloader can resume from a partial temp file instead.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                for (int n; (n = in.read(buffer)) != -1 && request.status != 5; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    Progress progress = new Progress(done, total);
                    main.execute(() -> {
                        if (request.status != 5 && request.progressListener != null) {
                            request.progressListener.onProgress(progress);
                        }
                    });
                }
            }
            if (request.status == 5) {
                return;
            }
            if (!temp.renameTo(new File(request.dirPath, request.fileName))) {
                throw new java.io.IOException("Cannot rename " + temp);
            }
            request.status = 4;
            main.execute(() -> request.downloadListener.onDownloadComplete());
        } catch (Exception e) {
            if (request.status == 5) {
                return;
            }
            request.status = 6;
            temp.delete();
            main.execute(() -> request.downloadListener.onError(new DownloadError(e)));
        } finally {
            if (request.status != 5) {
                DownloadQueue.getInstance().requestMap.remove(request.downloadId);
            }
        }
    }
}
