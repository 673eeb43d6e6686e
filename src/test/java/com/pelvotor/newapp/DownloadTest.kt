/*
 * Walks the app's download flow under Robolectric, from a post's page to the download page. It
 * covers the instruction pager, the download and install dialogs, and the rate dialog that
 * follows. A LoopbackServer serves the posts feed and two files of known bytes, which the tests
 * compare with what lands in the modspe folder under the public Downloads directory.
 * openDownloadPage reaches the page as a user does. The tests then set the page's fragment, the
 * static pendingUrls and the shared DownloadQueue directly, for cases such as a failing link or a
 * download still in progress.
 */
package com.pelvotor.newapp

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.fragments.DownloadPageFragment
import downloader.FileDownloadRequest
import downloader.FileDownloadRequestBuilder
import net.galrilix.hideandseek.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import queue.DownloadQueue
import queue.DownloadTask
import store.ContentStore
import support.App
import support.Feed
import support.LoopbackServer
import support.Screens
import java.io.File
import java.util.concurrent.FutureTask

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * Distinct patterns let a swapped or truncated file fail the byte comparison: castle counts up
     * through the byte values, repeating every 256 bytes, and skins is all 7s.
     */
    private val castle = ByteArray(20_000) { it.toByte() }
    private val skins = ByteArray(3_000) { 7 }
    private val server = LoopbackServer(mapOf("/posts.json" to Feed.posts, "/files/castle.mcworld" to castle, "/files/skins.mcpack" to skins))
    /**
     * A getter, so the path is read after App.launch has set the public directory; a value read at
     * construction would point at the directory from before the launch.
     */
    private val modspe get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "modspe")

    @After
    fun stop() = server.close()

    private fun Main.onScreen(destination: Int) = Screens.idleUntil { navController.currentDestination?.id == destination }

    /**
     * The download page is a child fragment of the fragment in fragment_container, and single()
     * fails the test if that host holds more or fewer than one.
     */
    private fun Main.page() = supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.fragments.single() as DownloadPageFragment

    /** Opens the first post and taps its download button, as a user does. */
    private fun openDownloadPage(): Main {
        val main = App.launch().get()
        Screens.idleUntil { (main.findViewById<RecyclerView>(R.id.recycler_content_list)?.childCount ?: 0) > 0 }
        main.findViewById<RecyclerView>(R.id.recycler_content_list)!!.getChildAt(0).performClick()
        main.onScreen(R.id.fullContentPostFragment)
        // This is the post page's download button; the download page has its own button with the
        // same id.
        main.findViewById<View>(R.id.downloadButton)!!.performClick()
        main.onScreen(R.id.downloadPageFragment)
        // The first post has two download links, so the list is complete at two rows.
        Screens.idleUntil { main.findViewById<RecyclerView>(R.id.filesList)?.childCount == 2 }
        return main
    }

    /**
     * The most recent AlertDialog the app showed, whichever flow created it.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun belowApi32TheDownloadButtonAsksForStorageAndOpensThePageWithThePostsFiles() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to 30 only while the page opens and is restored in finally, so a failing
        // launch leaves no other test on that level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        val main = try { openDownloadPage() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }

        // Below API 32, the post page asks for storage permission with request code 101 before
        // opening the download page.
        assertEquals(101, shadowOf(main).lastRequestedPermission.requestCode)
        // The post's links and image reach the page through static fields on DownloadPageFragment.
        assertEquals(ContentStore.items!![0].downloadFileLink, DownloadPageFragment.pendingUrls)
        assertEquals(ContentStore.items!![0].imageUrl, DownloadPageFragment.previewImageUrl)
        val files = main.findViewById<RecyclerView>(R.id.filesList)!!
        // Rows show the last path segment of each link, in link order.
        assertEquals("castle.mcworld", files.getChildAt(0).findViewById<TextView>(R.id.fileName)!!.text)
        assertEquals("skins.mcpack", files.getChildAt(1).findViewById<TextView>(R.id.fileName)!!.text)
    }

    @Test
    fun nextLeadsThroughTheInstructionsToTheDownloadButtonAndBackLeavesThePage() {
        val main = openDownloadPage()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)!!
        val next = main.findViewById<View>(R.id.nextButton)!!
        val download = main.findViewById<View>(R.id.downloadButton)!!
        // The pager has one page per entry of the instructions string array.
        val pages = main.resources.getStringArray(R.array.instructions).size
        assertEquals(pages, pager.adapter!!.itemCount)

        // pages - 2 taps reach the second-to-last page; with 4 pages, for example, two taps land
        // on index 2.
        repeat(pages - 2) { next.performClick() }
        assertEquals(pages - 2, pager.currentItem)
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals(View.GONE, download.visibility)
        // The last tap hides next and shows the download button in its place.
        next.performClick()
        assertEquals(pages - 1, pager.currentItem)
        assertEquals(View.GONE, next.visibility)
        assertEquals(View.VISIBLE, download.visibility)

        // Back leaves the download page for the post page it came from.
        main.findViewById<View>(R.id.backButton)!!.performClick()
        main.onScreen(R.id.fullContentPostFragment)
    }

    @Test
    fun downloadDialogFetchesEveryFileIntoAFreshFolderThenClosesOntoTheRateDialog() {
        val main = openDownloadPage()
        modspe.mkdirs()
        // A leftover file shows that a download starts from an emptied folder.
        File(modspe, "stale.mcpack").writeText("old")
        main.findViewById<View>(R.id.downloadButton)!!.performClick()
        val dialog = latestDialog()
        // The download dialog hides the page's main layout while it shows.
        assertEquals(View.GONE, main.findViewById<View>(R.id.mainLayout)!!.visibility)

        val action = dialog.findViewById<Button>(R.id.actionButton)!!
        action.performClick()
        // Waits for both files and for the button to read Close, the dialog's finished state.
        Screens.idleUntil { File(modspe, "castle.mcworld").exists() && File(modspe, "skins.mcpack").exists() && action.text == "Close" }
        assertArrayEquals(castle, File(modspe, "castle.mcworld").readBytes())
        assertArrayEquals(skins, File(modspe, "skins.mcpack").readBytes())
        // .nomedia is the Android marker that tells the media scanner to skip a folder.
        assertTrue(File(modspe, ".nomedia").exists())
        assertFalse(File(modspe, "stale.mcpack").exists())
        // The page records the folder it downloaded into; the install test sets this same field
        // before installing.
        assertEquals(modspe.path, main.page().downloadDir)
        assertEquals("Downloading… 100%", dialog.findViewById<TextView>(R.id.statusText)!!.text)

        // Close dismisses the dialog and shows the page again without its download button. It also
        // moves the topic text to the install step and opens the rate dialog.
        action.performClick()
        Screens.idleUntil { !dialog.isShowing }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mainLayout)!!.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.downloadButton)!!.visibility)
        assertEquals("Now install the add-on", main.findViewById<TextView>(R.id.topicText)!!.text)
        assertEquals("Do you like the app?", shadowOf(latestDialog()).title)
    }

    @Test
    fun rateDialogComesAfterEachDownloadUntilTheUserRates() {
        val main = openDownloadPage()
        val page = main.page()
        // Opens a new download dialog, and sets isReady before the click so that the action button
        // takes the closing path without downloading.
        fun closeADownload(): AlertDialog {
            page.showDownloadDialog()
            val download = latestDialog()
            page.isReady = true
            download.findViewById<Button>(R.id.actionButton)!!.performClick()
            return download
        }

        val download = closeADownload()
        val rate = latestDialog()
        // The first close shows a new dialog, the rate dialog.
        assertNotSame(download, rate)
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idleUntil { !rate.isShowing }
        // Confirming the rate dialog stores rate_d as true in the app_n_prefs preferences.
        assertTrue(main.getSharedPreferences("app_n_prefs", Context.MODE_PRIVATE).getBoolean("rate_d", false))

        val again = closeADownload()
        // With rate_d set, closing another download shows no new dialog, so the download dialog
        // stays the latest.
        assertSame(again, latestDialog())
    }

    @Test
    fun failedDownloadCancelsTheDialogAndBringsThePageBack() {
        val main = openDownloadPage()
        // One link to a path the server was not given, so the download fails.
        DownloadPageFragment.pendingUrls = arrayListOf("${LoopbackServer.BASE}/files/missing.mcpack")
        main.findViewById<View>(R.id.downloadButton)!!.performClick()
        val dialog = latestDialog()
        dialog.findViewById<Button>(R.id.actionButton)!!.performClick()

        // A failed download cancels its dialog, brings the page back and leaves no file under the
        // missing name.
        Screens.idleUntil { !dialog.isShowing }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mainLayout)!!.visibility)
        assertFalse(File(modspe, "missing.mcpack").exists())
    }

    @Test
    fun leavingThePageCancelsTheRunningDownloadAndTheProgressJob() {
        val main = openDownloadPage()
        val page = main.page()
        modspe.mkdirs()
        // Puts a request under id 42, with a FutureTask that has not run, into the shared
        // DownloadQueue map, so leaving the page finds a download in progress.
        val request = FileDownloadRequest(FileDownloadRequestBuilder(Feed.CASTLE_FILE, modspe.path, "castle.mcworld"))
        request.downloadId = 42
        request.future = FutureTask<Unit> {}
        DownloadQueue.getInstance().requestMap[42] = request
        // Creates the temporary file at the path DownloadTask.tempPath derives for this folder and
        // name, so the test can see it removed.
        val temp = File(DownloadTask.tempPath(modspe.path, "castle.mcworld")).apply { createNewFile() }
        // The page treats the download with this id as its own.
        page.downloadId = 42

        main.findViewById<View>(R.id.backButton)!!.performClick()
        main.onScreen(R.id.fullContentPostFragment)
        // Leaving the page removes the temporary file; poll until it is gone.
        Screens.idleUntil { !temp.exists() }
        // Cancelling reaches the request in three ways: its status, its future and its entry in
        // the queue's map, which is removed.
        assertEquals(5, request.status)
        assertTrue(request.future.isCancelled)
        assertFalse(DownloadQueue.getInstance().requestMap.containsKey(42))
        // The page's coroutine job, which drives its progress updates, is cancelled as well.
        assertTrue(page.coroutineJob.isCancelled)
    }

    @Test
    fun installDialogRunsItsProgressThenOpensTheFileInTheGameAndGoesOnToMoreApps() {
        val main = openDownloadPage()
        modspe.mkdirs()
        // Writes the file a finished download would leave and points the page at its folder, so
        // install runs without downloading.
        File(modspe, "skins.mcpack").writeBytes(skins)
        main.page().downloadDir = modspe.path
        // The install button of the second row, skins.mcpack.
        val install = main.findViewById<RecyclerView>(R.id.filesList)!!.getChildAt(1).findViewById<TextView>(R.id.installButton)!!
        install.performClick()
        val dialog = latestDialog()
        assertEquals("Installation", dialog.findViewById<TextView>(R.id.topicText)!!.text)
        val action = dialog.findViewById<Button>(R.id.actionButton)!!
        assertEquals("Install", action.text)

        action.performClick()
        // Once started, the action button takes no clicks until the progress ends.
        assertFalse(action.isClickable)
        Screens.idleUntil { action.text == "Open file" }
        // The progress bar stands at 5000 when the button changes to Open file.
        assertEquals(5000, dialog.findViewById<android.widget.ProgressBar>(R.id.progressBar)!!.progress)
        action.performClick()

        val chooser = shadowOf(main).nextStartedActivity
        // Opening the file goes through a chooser that wraps an ACTION_VIEW intent aimed at the
        // game's package.
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.mojang.minecraftpe", view.`package`)
        // The file is passed as a content URI under the app's provider authority, and its path
        // ends at the file in modspe.
        assertEquals("com.example.hideandseek.provider", view.data!!.authority)
        assertTrue(view.data!!.path!!.endsWith("/modspe/skins.mcpack"))
        // After install, the row's button text turns myGray.
        assertEquals(main.getColor(R.color.myGray), install.currentTextColor)
        // The flow then moves on to the more-apps screen.
        main.onScreen(R.id.moreApps)
    }
}
