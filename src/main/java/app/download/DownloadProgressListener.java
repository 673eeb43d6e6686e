package app.download;

import downloader.OnProgressListener;
import downloader.Progress;

import kotlin.jvm.functions.Function2;

/** Hands a download's progress (bytes so far, total bytes) to a handler (kind 12). */
public final class DownloadProgressListener implements OnProgressListener {
    public final Function2<Object, Object, ?> handler;
    public final int kind;

    public DownloadProgressListener(Function2<Object, Object, ?> handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onProgress(Progress progress) {
        handler.invoke(progress.currentBytes, progress.totalBytes);
    }
}
