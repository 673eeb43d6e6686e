/*
 * When the download dialog is cancelled, makes the fragment's main layout visible again and asks
 * the Main activity to show an interstitial ad.
 */
package app.download

import android.content.DialogInterface
import android.view.View
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.fragments.DownloadPageFragment

class DownloadCancelListener(
    @JvmField val fragment: DownloadPageFragment
) : DialogInterface.OnCancelListener {

    public override fun onCancel(dialog: DialogInterface?) {
        fragment.binding.mainLayout.visibility = View.VISIBLE

        (fragment.activity as Main).showInterstitialAd()
    }
}
