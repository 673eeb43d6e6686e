package navigation;

/** An activity that can show the download page. */
public interface DownloadHost {
}
