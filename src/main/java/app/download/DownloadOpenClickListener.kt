/*
 * Handles clicks on the download alert's action by either opening the prepared file or starting
 * the timed preparation stage, depending on fragment.isReady. When ready, it closes the dialog,
 * clears the flag, greys the button and opens a chooser for a VIEW intent limited to one package,
 * then optionally navigates to moreApps. Otherwise it shows an interstitial, disables the action
 * button and runs downloadProgress. InstallProgressUpdater reports each tick, and
 * DownloadStatusLambda kind 1 sets isReady and re-enables the button when the run ends.
 */
package app.download

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.fragments.DownloadPageFragment
import databinding.DownloadAlertBinding
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.galrilix.hideandseek.R

class DownloadOpenClickListener(
    private val fragment: DownloadPageFragment,
    private val dialog: AlertDialog,
    private val button: TextView,
    private val fileName: String,
    private val navigateToMoreApps: Boolean,
    private val binding: DownloadAlertBinding,
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (fragment.isReady) {

            dialog.cancel()

            // Clearing the flag means the next click starts the timed stage again rather than
            // reopening the file.
            fragment.isReady = false

            button.setTextColor(ResourcesCompat.getColor(fragment.resources, R.color.myGray, null))

            val intent = Intent(Intent.ACTION_VIEW)

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.example.hideandseek.provider",
                File(fragment.downloadDir, fileName)
            )

            intent.type = ".mcpack"
            // The read grant lets the receiving app open the content URI without storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)

            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            )

            // When the extension has no known MIME type, text/plain is used instead.
            intent.setDataAndType(uri, mimeType ?: "text/plain")
            intent.setPackage("com.mojang.minecraftpe")

            fragment.requireActivity().startActivity(Intent.createChooser(intent, "Open with"))

            if (navigateToMoreApps) {
                (fragment.activity as Main).navController.navigate(R.id.moreApps)
            }

        } else {

            with(fragment.activity as Main) {
                showInterstitialAd()
            }

            binding.actionButton.isClickable = false
            // The duration in seconds comes from a string resource, and a non-numeric value throws
            // NumberFormatException here.
            val seconds = fragment.resources.getString(R.string.fake_bar_seconds).toInt()
            val onProgress = InstallProgressUpdater(2, fragment, binding)
            val onComplete = DownloadStatusLambda(fragment, binding, 1)

            // A fresh Job is stored on the fragment, so cancelling fragment.coroutineJob stops
            // this run; the lifecycle scope also ends it with the fragment.
            fragment.coroutineJob = Job()

            fragment.lifecycleScope.launch(fragment.coroutineJob) {
                downloadProgress(seconds, onProgress, onComplete)
            }
        }
    }
}
