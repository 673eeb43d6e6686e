/*
 * Routes a row click to one of three actions chosen by tag: open the clicked FavoritesAdapter item
 * in the Main activity, view the clicked MoreAppsAdapter item's url through an ACTION_VIEW intent,
 * or pass the click to ActionsAdapter.onRowClick. The position is fixed when the listener is
 * built, but the item is read from the adapter's items only at click time, so that index must
 * still exist then.
 */
package adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.pelvotor.newapp.activities.Main
import com.my.target.AdChoicesMenu.ActionsAdapter

/**
 * tag picks the adapter kind: 0 needs FavoritesAdapter, 1 needs MoreAppsAdapter, and any other
 * value needs ActionsAdapter. A mismatch throws ClassCastException on click.
 */
class ClickListener(val position: Int, val tag: Int, val adapter: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tag) {
            0 -> {
                (adapter as FavoritesAdapter).run {
                    val item = items[position]

                    (fragment.requireActivity() as Main).openFullContent(item)
                }
            }

            1 -> {
                with(adapter as MoreAppsAdapter) {
                    val url = items[position].url
                    // Starting ACTION_VIEW directly throws ActivityNotFoundException when no
                    // installed activity handles the url, and only then does the catch retry with
                    // the same intent wrapped in an untitled chooser.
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
                // The clicked view goes along with the adapter and position, so the handler gets
                // everything this listener was given.
                ActionsAdapter.onRowClick(adapter as ActionsAdapter, position, v)
            }
        }
    }
}
