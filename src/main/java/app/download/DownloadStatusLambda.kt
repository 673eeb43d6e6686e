/*
 * Marks the download page ready once a timed stage finishes. Both kinds set isReady and re-enable
 * the action button; they differ only in its label, which is close for kind 0 and open file for
 * any other kind. Nothing happens if the fragment is detached.
 */
package app.download

import com.pelvotor.newapp.fragments.DownloadPageFragment
import databinding.DownloadAlertBinding
import net.galrilix.hideandseek.R

class DownloadStatusLambda(
    private val fragment: DownloadPageFragment,
    private val binding: DownloadAlertBinding,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {

            0 -> if (fragment.isAdded) {
                fragment.isReady = true
                binding.actionButton.isClickable = true
                binding.actionButton.text = fragment.resources.getString(R.string.download_page_alert_button_close)
            }
            else -> if (fragment.isAdded) {
                fragment.isReady = true
                binding.actionButton.isClickable = true
                binding.actionButton.text = fragment.resources.getString(R.string.download_page_alert_button_open_file_text)
            }
        }
    }
}
