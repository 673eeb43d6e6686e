/*
 * Runs one of two actions picked by mode. Mode 0 asks the Main activity to show the sub screen and
 * returns Unit; it does nothing if the activity is not Main. Any other mode inflates fragment_list
 * and returns a ContentListBinding over its root and two child views.
 */
package app.download

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.fragments.ContentListFragment
import databinding.ContentListBinding
import kotlin.jvm.internal.Lambda
import net.galrilix.hideandseek.R
import androidx.viewbinding.ViewBindings

/**
 * Opens the sub screen ([mode] 0) or inflates the content list binding (other modes).
 */
class ContentListBinder(
    @JvmField val fragment: ContentListFragment, @JvmField val mode: Int
) : Lambda<Any?>(0), () -> Any? {
    public override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val mainActivity = fragment.requireActivity() as? Main
                mainActivity?.showSubFragment()
                return Unit
            }
            else -> {
                // The layout is inflated with no parent, and its root is cast to RelativeLayout. A
                // missing favorites button or recycler view throws NullPointerException naming the
                // resource.
                val view: View = fragment.layoutInflater.inflate(R.layout.fragment_list, null, false)
                val button = ViewBindings.findChildViewById<View>(view, R.id.favorites_button) as Button?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.favorites_button)}")
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recycler_content_list) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_content_list)}")
                return ContentListBinding(
                    view as RelativeLayout,
                    button,
                    recyclerView
                )
            }
        }
    }
}
