/*
 * Depending on kind, either builds a SubFragmentBinding from the inflated sub-fragment layout or
 * shows a short error toast and returns Unit. The binding path checks required child ids in a
 * fixed order and updates missingId before each lookup, so the thrown NullPointerException names
 * the first id not found. The two card views are only checked for presence and are not stored in
 * the binding. Callers must cast the Any result according to the kind they passed.
 */
package app.download

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import com.pelvotor.newapp.fragments.SubFragment
import databinding.SubFragmentBinding
import androidx.viewbinding.ViewBindings
import net.galrilix.hideandseek.R

class SubFragmentLayoutLambda(
    private val fragment: SubFragment,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The layout is inflated without a parent, so the root view comes back unattached.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_sub, null, false)
                // id of the view looked up last, reported when it is missing
                var missingId = R.id.adDisableFrame
                val adDisableFrame = ViewBindings.findChildViewById<View>(view, R.id.adDisableFrame) as FrameLayout?
                if (adDisableFrame != null) {
                    // Each found view advances missingId before the next lookup, so a null
                    // disableBtn leaves missingId at R.id.disableBtn.
                    missingId = R.id.closeImgView
                    val closeImgView = ViewBindings.findChildViewById<View>(view, R.id.closeImgView) as ImageView?
                    if (closeImgView != null) {
                        missingId = R.id.disableBtn
                        val disableBtn = ViewBindings.findChildViewById<View>(view, R.id.disableBtn) as AppCompatButton?
                        if (disableBtn != null) {
                            missingId = R.id.disc
                            val disc = ViewBindings.findChildViewById<View>(view, R.id.disc) as TextView?
                            if (disc != null) {
                                missingId = R.id.iconCardView
                                // iconCardView must exist, but the binding does not keep a
                                // reference to it.
                                if ((ViewBindings.findChildViewById<View>(view, R.id.iconCardView) as CardView?) != null) {
                                    missingId = R.id.titleTextView
                                    val titleTextView = ViewBindings.findChildViewById<View>(view, R.id.titleTextView) as TextView?
                                    if (titleTextView != null) {
                                        missingId = R.id.topCardView
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.topCardView) as CardView?) != null) {
                                            // The layout root must be a ScrollView, or this cast
                                            // throws ClassCastException even though every child
                                            // was found.
                                            return SubFragmentBinding(
                                                view as ScrollView,
                                                adDisableFrame,
                                                closeImgView,
                                                disableBtn,
                                                disc,
                                                titleTextView,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName returns the full package:type/entry name, which makes the error
                // message readable.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.sub_error),
                    Toast.LENGTH_SHORT
                ).show()
                // Returning Unit satisfies the Any return type, which callers of the toast kind
                // can ignore.
                return Unit
            }
        }
    }
}
