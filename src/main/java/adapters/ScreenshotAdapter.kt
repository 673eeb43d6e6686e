/*
 * Pages through screenshot urls for a ViewPager. instantiateItem builds a plain ImageView for each
 * page, starts a Picasso load into it and adds it to the container, and destroyItem takes that
 * same view back out.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso

/** The screenshots of a post, a page each. */
class ScreenshotAdapter(val context: Context, val screenshots: ArrayList<String>) : PagerAdapter() {

    override fun getCount() = screenshots.size

    /**
     * The page object is the ImageView itself, so an identity compare is enough.
     */
    override fun isViewFromObject(view: View, page: Any) = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        Picasso.get().load(screenshots[position]).into(image)
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }
}
