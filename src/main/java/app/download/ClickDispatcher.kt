/*
 * Routes a click to one of four actions by mode: stepping the download page's view pager forward,
 * opening a content item full screen in Main, or handing the click to the ad SDK's menu or card
 * handler. Only mode 0 keeps state, and it keeps it on the fragment.
 */
package app.download

import android.view.View
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.fragments.ContentListFragment
import com.pelvotor.newapp.fragments.DownloadPageFragment
import com.pelvotor.newapp.interfaces.ContentM
import com.my.target.common.menu.MenuAction
import com.my.target.AdCard
import com.my.target.AdCardsView
import com.my.target.AdChoicesMenu

/**
 * Click listener whose action is chosen by [mode].
 */
class ClickDispatcher(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnClickListener {
    /**
     * first and second are cast per mode: fragment and URL list (0), fragment and ContentM (1),
     * otherwise passed on to AdChoicesMenu.onActionClick or AdCardsView.onCardClick.
     */
    public override fun onClick(view: View?): Unit {
        when (mode) {
            0 -> {
                val downloadPageFragment = (first as DownloadPageFragment)
                val imageUrls = second as ArrayList<*>

                // pageIndex is synced from the pager first, so pages reached by swiping also
                // count. With three image URLs and the pager on item 1, pageIndex becomes 2 and
                // matches the last index, so the next button gives way to the download button.
                downloadPageFragment.pageIndex = downloadPageFragment.binding.viewPager.currentItem
                if (downloadPageFragment.pageIndex < (imageUrls.size - 1)) {
                    downloadPageFragment.pageIndex++
                    downloadPageFragment.binding.viewPager.currentItem =
                        downloadPageFragment.pageIndex
                }
                if (downloadPageFragment.pageIndex == imageUrls.size - 1) {
                    downloadPageFragment.isStarted = true
                }
                // isStarted is never cleared here, so once it is set, each later click applies the
                // button swap again. With an empty list nothing changes until isStarted is set.
                if (downloadPageFragment.isStarted) {
                    downloadPageFragment.binding.nextButton.visibility = View.GONE
                    downloadPageFragment.binding.downloadButton.visibility = View.VISIBLE
                }
            }
            1 -> {
                val contentListFragment = first as ContentListFragment
                val content = second as ContentM

                (contentListFragment.activity as Main).openFullContent(content)
            }
            2 -> {
                AdChoicesMenu.onActionClick(first as AdChoicesMenu?, second as MenuAction?, view)
            }
            else -> {
                AdCardsView.onCardClick(first as AdCardsView?, second as AdCard?, view)
            }
        }
    }
}
