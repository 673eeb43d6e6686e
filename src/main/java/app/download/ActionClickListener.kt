/*
 * Handles three kinds of clicks, picked by mode, with first, second and third cast to what each
 * branch needs. Mode 0 drives the download dialog: when the fragment is ready it closes the dialog
 * and may show a rate dialog; otherwise it builds one file request per pending URL, gives each an
 * id derived from an MD5 digest, and submits it to the download executor through the shared queue.
 * Mode 1 either moves on for a purchased subscription or starts the billing flow. Every other mode
 * toggles a content item in the stored favorites and swaps the star icon.
 */
package app.download

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import billing.BillingManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.fragments.DownloadPageFragment
import com.pelvotor.newapp.fragments.SubFragment
import com.pelvotor.newapp.interfaces.ContentM
import databinding.DownloadAlertBinding
import dialogs.DownloadFailureHandler
import dialogs.RateDialogButtons
import downloader.FileDownloadRequest
import downloader.FileDownloadRequestBuilder
import executors.DownloadCore
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.internal.Ref
import net.galrilix.hideandseek.R
import queue.DownloadQueue
import queue.DownloadTask
import ratedialog.RateDialog
import ratedialog.RateDialogBuilder
import store.ContentStore
import text.UrlUtils

/**
 * Click listener for the download dialog (mode 0), the subscription purchase (mode 1)
 * and the favorite toggle (other modes).
 */
class ActionClickListener(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : View.OnClickListener {

    public override fun onClick(view: View?): Unit {
        when (mode) {
            0 -> {
                // Mode 0 needs a DownloadPageFragment, an AlertDialog that may be null, and a
                // DownloadAlertBinding; a wrong type throws ClassCastException.
                val downloadPageFragment = (first as DownloadPageFragment)
                val dialog = (second as AlertDialog?)
                val mBinding = third as DownloadAlertBinding

                (downloadPageFragment.activity as Main).showInterstitialAd()

                // isReady picks between finishing the flow and starting downloads. It is set back
                // to false here, so the next click in this mode takes the download branch unless
                // something sets it again.
                if (downloadPageFragment.isReady) {
                    // Throws if the dialog was passed as null.
                    dialog!!.cancel()
                    downloadPageFragment.isReady = false

                    val prefs = downloadPageFragment.requireActivity().getSharedPreferences(
                        downloadPageFragment.prefsName, Context.MODE_PRIVATE
                    )

                    // A stored rate flag overrides isRated. Without one, the current isRated value
                    // is kept.
                    if (prefs.contains(downloadPageFragment.rateKey)) {
                        downloadPageFragment.isRated =
                            prefs.getBoolean(downloadPageFragment.rateKey, false)
                    }

                    // The rate dialog is built and shown only while isRated is false.
                    if (!downloadPageFragment.isRated) {

                        // The same preferences file is handed to the rate dialog's button
                        // listener.
                        val preferences = downloadPageFragment.requireActivity()
                            .getSharedPreferences(downloadPageFragment.prefsName, Context.MODE_PRIVATE)

                        val dialogContext = downloadPageFragment.requireContext()
                        val builder = RateDialogBuilder(dialogContext)
                        builder.title = downloadPageFragment.getString(R.string.rate_dialog_title)
                        builder.subTitleTextColorResId = R.color.myBlack
                        // The !! throws if the icon drawable cannot be loaded.
                        builder.icon =
                            ResourcesCompat.getDrawable(
                                downloadPageFragment.resources,
                                R.drawable.icon, null
                            )!!
                        builder.positiveButtonText = downloadPageFragment.getString(
                            R.string.rate_dialog_positive_button
                        )
                        builder.negativeButtonText = downloadPageFragment.getString(
                            R.string.rate_dialog_negative_button_text
                        )
                        builder.positiveButtonTextColorResId = R.color.colorAccent
                        builder.negativeButtonTextColorResId = R.color.myBlack
                        builder.dismissButtonTextColorResId = R.color.colorAccent
                        builder.clickListener =
                            RateDialogButtons(4, preferences, downloadPageFragment)

                        RateDialog(dialogContext, builder).show()
                    }
                    // These two view changes run whether or not the rate dialog was shown.
                    downloadPageFragment.binding.downloadButton.visibility = View.GONE
                    downloadPageFragment.binding.topicText.text =
                        downloadPageFragment.getString(R.string.download_page_topic_install)
                } else {
                    // When pendingUrls is null, no request is built and nothing is queued.
                    val pendingUrls = DownloadPageFragment.pendingUrls

                    if (pendingUrls != null) {
                        // The action button stops taking clicks before any request is queued, so
                        // this button cannot submit the same batch twice.
                        mBinding.actionButton.isClickable = false

                        // One progress callback, one completion callback and one failure handler
                        // are built once and shared by every request in the loop below. The
                        // failure handler also holds the dialog.
                        val onProgress =
                            DownloadDispatchLambda(
                                0,
                                downloadPageFragment,
                                mBinding
                            )
                        val onComplete =
                            DownloadStatusLambda(
                                downloadPageFragment,
                                mBinding, 0
                            )
                        val onFailure =
                            DownloadFailureHandler(
                                1,
                                downloadPageFragment,
                                dialog
                            )

                        for ((index, url) in pendingUrls.withIndex()) {
                            // A null URL entry throws here, after the earlier URLs were already
                            // submitted.
                            val filename = UrlUtils.fileName(url!!)
                            val context = downloadPageFragment.requireContext()
                            val dirPath: String
                            // On Android 11 and later, files go to a modspe folder in the public
                            // Downloads directory. That folder and its contents are deleted and
                            // recreated once, on the first loop pass.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                val downloadDir =
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                val newDir = File(downloadDir.path, "modspe")
                                // With two URLs, pass 0 wipes an existing modspe folder and pass 1
                                // reuses the folder that pass 0 recreated. Files from earlier
                                // clicks are removed, but files from this batch are kept.
                                if (newDir.exists() && index == 0) {
                                    newDir.deleteRecursively()
                                }

                                // mkdir and createNewFile return false without error when the
                                // folder or file already exists, so later passes leave them as
                                // they are.
                                newDir.mkdir()
                                val nomedia = File(
                                    newDir,
                                    ".nomedia"
                                )
                                nomedia.createNewFile()

                                dirPath = newDir.path
                            } else {
                                // Before Android 11 the app-specific external Downloads folder is
                                // used. The !! throws if external storage is not available.
                                val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                                dirPath = dir.path
                            }

                            // downloadDir is overwritten on each pass, so the last one is kept.
                            downloadPageFragment.downloadDir = dirPath

                            val requestBuilder = FileDownloadRequestBuilder(
                                url,
                                dirPath,
                                filename
                            )
                            val request = FileDownloadRequest(
                                requestBuilder
                            )
                            request.progressListener =
                                DownloadProgressListener(onProgress, 12)
                            request.downloadListener = DownloadStatusListener(
                                onComplete,
                                onFailure
                            )

                            // the download id is the hash of the MD5 hex of url, directory and file name
                            val separator = File.separator
                            val key = StringBuilder().append(request.url)
                                .append(separator)
                                .append(request.dirPath)
                                .append(separator)
                                .append(request.fileName)
                                .toString()
                            // Either checked exception is rethrown as a RuntimeException and
                            // propagates out of onClick.
                            val digest: ByteArray = try {
                                MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
                            } catch (e: NoSuchAlgorithmException) {
                                throw RuntimeException("NoSuchAlgorithmException", e)
                            } catch (e: UnsupportedEncodingException) {
                                throw RuntimeException("UnsupportedEncodingException", e)
                            }
                            // Each byte becomes two lowercase hex digits, so the 16-byte MD5
                            // digest yields a 32-character string.
                            val hex = StringBuilder(digest.size * 2)
                            for (byte in digest) {
                                // Masking with 0xff turns a signed byte into a value from 0 to
                                // 255: byte -1 becomes 255, written as ff.
                                val value = byte.toInt() and 0xff
                                // toHexString gives one digit for values below 16, so a leading
                                // zero keeps the width at two: 10 becomes 0a.
                                if (value < 16) {
                                    hex.append("0")
                                }
                                hex.append(Integer.toHexString(value))
                            }
                            // The hex string is reduced to an Int with String.hashCode. The same
                            // URL, directory and file name always give the same id, so a repeat
                            // replaces the earlier entry in requestMap.
                            request.downloadId = hex.toString().hashCode()

                            // The request is registered under its id and marked with status 1. It
                            // gets the next number from the queue's shared counter and is
                            // submitted to the download executor, and the returned future is kept
                            // on the request.
                            val queue = DownloadQueue.getInstance()
                            queue.requestMap[request.downloadId] = request
                            request.status = 1
                            request.sequenceNumber = queue.sequenceGenerator.incrementAndGet()
                            request.future = DownloadCore.getInstance().executorSupplier.downloadExecutor
                                .submit(DownloadTask(request))

                            // Like downloadDir, downloadId ends up holding the value for the last
                            // request of the batch.
                            downloadPageFragment.downloadId = request.downloadId
                        }
                    }
                }
            }
            1 -> {
                // Mode 1 expects a SubFragment plus product details and an offer, either of which
                // may be null.
                val subFragment = first as SubFragment
                val productDetails = second as ProductDetails?
                val premiumPrice = third as ProductDetails.SubscriptionOfferDetails?

                val premium = BillingManager.isPurchased
                // When BillingManager reports the subscription as purchased, no billing flow
                // starts and the fragment navigates to the content list.
                if (premium) {
                    subFragment.navigateToContentList()
                } else {
                    val activity = subFragment.requireActivity()
                    val offerToken = premiumPrice?.offerToken

                    val billingLambda = SubFragmentLayoutLambda(subFragment, 1)

                    // The billing flow needs both the product details and an offer token. If
                    // either is missing, the fallback lambda runs instead.
                    if (productDetails != null && offerToken != null) {
                        val flowParams =
                            BillingFlowParams.newBuilder().setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(offerToken)
                                        .build()
                                )
                            ).build()
                        val billingClient = BillingManager.billingClient
                        // If billingClient is null, the call is skipped and no purchase screen
                        // appears.
                        billingClient?.launchBillingFlow(activity, flowParams)
                    } else {
                        billingLambda.invoke()
                    }
                }
            }
            else -> {
                // In the other modes, the Context loads drawables and saves favorites, and the
                // ContentM is the item to add or remove.
                val currentFavoriteRef = first as Ref.BooleanRef
                val listContext = second as Context
                val contentItem = third as ContentM

                // A true element means the item is added: the flag flips to false and the filled
                // star is shown. A false element does the reverse, so repeated clicks alternate.
                if (currentFavoriteRef.element) {
                    currentFavoriteRef.element = false
                    (view as ImageView).setImageDrawable(
                        ResourcesCompat.getDrawable(
                            listContext.resources,
                            R.drawable.filled_star, null
                        )
                    )
                    // A null or empty favorites list is replaced with a new ArrayList before
                    // adding, so add never runs on a null list.
                    if (ContentStore.favorites == null || ContentStore.favorites!!.isEmpty()) {
                        ContentStore.favorites = ArrayList()
                    }
                    ContentStore.favorites?.add(contentItem)
                    ContentStore.saveFavorites(listContext)
                } else {
                    currentFavoriteRef.element = true
                    (view as ImageView).setImageDrawable(
                        ResourcesCompat.getDrawable(
                            listContext.resources,
                            R.drawable.star, null
                        )
                    )

                    // Removal is skipped for a null or empty list, but the list is still saved.
                    if (!(ContentStore.favorites == null || ContentStore.favorites!!.isEmpty()))
                        ContentStore.favorites?.remove(contentItem)
                    ContentStore.saveFavorites(listContext)
                }
            }
        }
    }
}
