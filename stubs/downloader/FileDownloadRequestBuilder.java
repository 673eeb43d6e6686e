// Stand-in for PRDownloader (not served by any registry): the builder of a download request.
package downloader;

public final class FileDownloadRequestBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public FileDownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
