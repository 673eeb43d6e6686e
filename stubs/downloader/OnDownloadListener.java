// Stand-in for PRDownloader (not served by any registry): told when a download ends.
package downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
