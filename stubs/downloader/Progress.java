// Stand-in for PRDownloader (not served by any registry): bytes fetched and the file's length
// (-1 when the server gives none).
package downloader;

public final class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
