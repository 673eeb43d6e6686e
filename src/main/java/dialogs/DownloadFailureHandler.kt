package dialogs

import android.app.AlertDialog
import com.pelvotor.newapp.fragments.DownloadPageFragment
import downloader.DownloadError

/**
 * A failed download (kind 1) cancels the download dialog; its cancel listener brings the page back.
 */
class DownloadFailureHandler(
    kind: Int,
    private val fragment: DownloadPageFragment,
    private val dialog: AlertDialog?,
) : (DownloadError) -> Unit {
    override fun invoke(error: DownloadError) {
        if (fragment.isAdded) {
            dialog?.cancel()
        }
    }
}
