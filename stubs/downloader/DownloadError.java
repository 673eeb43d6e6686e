// Stand-in for PRDownloader's Error (not served by any registry): why a download failed.
package downloader;

public final class DownloadError {
    public final Exception cause;

    public DownloadError(Exception cause) {
        this.cause = cause;
    }
}
