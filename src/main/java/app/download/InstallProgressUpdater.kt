package app.download

import com.pelvotor.newapp.fragments.DownloadPageFragment
import databinding.DownloadAlertBinding
import net.galrilix.hideandseek.R

/** A tick of the install dialog's timed progress (kind 2): milliseconds so far, and the percentage. */
class InstallProgressUpdater(
    kind: Int,
    private val fragment: DownloadPageFragment,
    private val binding: DownloadAlertBinding,
) : (Int) -> Unit {
    override fun invoke(millis: Int) {
        if (fragment.isAdded) {
            binding.progressBar.progress = millis
            binding.statusText.text = fragment.resources.getString(
                R.string.download_page_alert_text_progress_download_in_percents,
                millis * 100 / binding.progressBar.max
            )
        }
    }
}
