package app.download

import downloader.DownloadError
import downloader.OnDownloadListener

/** Hands the end of a download to the completion handler, or its error to the error handler. */
class DownloadStatusListener(
    private val onComplete: () -> Unit,
    private val onFailure: (DownloadError) -> Unit,
) : OnDownloadListener {
    override fun onDownloadComplete() = onComplete()

    override fun onError(error: DownloadError) = onFailure(error)
}
