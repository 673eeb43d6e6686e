// Stand-in for PRDownloader (not served by any registry): told of the bytes fetched so far.
package downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
