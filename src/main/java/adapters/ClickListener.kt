package adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.interfaces.ContentM
import com.my.target.AdChoicesMenu.ActionsAdapter
import model.AppItem

/**
 * tag picks the adapter kind: 0 needs FavoritesAdapter, 1 needs AdUnit, and any other value needs
 * ActionsAdapter. A mismatch throws ClassCastException on click.
 */
class ClickListener(val position: Int, val tag: Int, val adapter: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tag) {
            0 -> {
                (adapter as FavoritesAdapter).run {
                    // position is fixed when the listener is made, so it must still index this
                    // item at click time.
                    val m = items[position] as ContentM

                    (fragment.requireActivity() as Main).openFullContent(m)
                }
            }

            1 -> {
                with(adapter as AdUnit) {
                    val url = (items[position] as AppItem).url
                    try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    url
                                )
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // the system's chooser says when no app can open the link
                        context.startActivity(
                            Intent.createChooser(Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    url
                                )
                            ), null)
                        )
                    }
                }

            }

            else -> {
                ActionsAdapter.onRowClick(adapter as ActionsAdapter, position, v)
            }
        }
    }
}
