/*
 * Routes two-argument callbacks to five unrelated handlers chosen by kind: download progress
 * display, accessibility class name and heading for a div type, press animations on touch, gallery
 * attach tracking, and horizontal divider drawing in a linear container. What target and data
 * hold, and what the two call arguments mean, depends on kind. Each branch casts them to the types
 * it needs, so the constructor must pair kind with matching objects, or the cast fails only when
 * the callback is invoked.
 */
package app.download

import android.graphics.Canvas
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.pelvotor.newapp.fragments.DownloadPageFragment
import com.yandex.div.core.view2.Div2View
import com.yandex.div.internal.widget.DivLayoutParams
import com.yandex.div.internal.widget.LinearContainerLayout
import databinding.DownloadAlertBinding
import ads.json.Div
import ads.json.DivAccessibilityType
import net.galrilix.hideandseek.R
import gallery.GalleryItemTracker

class DownloadDispatchLambda(
    private val kind: Int,
    private val target: Any?,
    private val data: Any?,
) : Function2<Any?, Any?, Unit> {
    /**
     * first and second change with each call, while target and data stay fixed from construction.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {

            0 -> {
                val readBytes = (first as Number).toLong()
                val totalBytes = (second as Number).toLong()
                val fragment = target as DownloadPageFragment
                // A detached fragment is skipped entirely, since the string lookup below reads the
                // fragment's resources.
                if (fragment.isAdded) {
                    val binding = data as DownloadAlertBinding
                    binding.progressBar.max = totalBytes.toInt()
                    binding.progressBar.progress = readBytes.toInt()
                    // The percentage is computed in Long before narrowing, so 512 of 2048 bytes
                    // gives 512 * 100 / 2048 = 25.
                    binding.statusText.text = fragment.resources.getString(
                        R.string.download_page_alert_text_progress_download_in_percents,
                        (readBytes * 100 / totalBytes).toInt()
                    )
                }
            }
            1 -> {
                val info = second as AccessibilityNodeInfoCompat?
                info?.let {
                    val type = data as DivAccessibilityType
                    // widget class name reported to accessibility services
                    val className = when (type.ordinal) {
                        0, 7 -> ""
                        1 -> "android.widget.Button"
                        2 -> "android.widget.ImageView"
                        3, 5 -> "android.widget.TextView"
                        4 -> "android.widget.EditText"
                        6 -> "android.widget.TabWidget"
                        8 -> "android.widget.Spinner"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    it.setClassName(className)
                    // Only the HEADER type is marked as a heading; every type still gets its class
                    // name first.
                    if (DivAccessibilityType.HEADER == type) {
                        // Before API 28 the platform has no heading setter, so the compat
                        // wrapper keeps the flag instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                            it.unwrap().isHeading = true
                        else
                            it.setHeading(true)
                    }
                }
            }
            2 -> {
                val div = first as View
                val event = second as MotionEvent
                // Views that are disabled, not clickable or without a click listener get no press
                // feedback.
                if (div.isEnabled && div.isClickable && div.hasOnClickListeners()) {
                    when (event.action) {

                        // target holds the press-down animation and data the release animation;
                        // when either is null, that phase plays nothing.
                        MotionEvent.ACTION_DOWN -> target?.let {
                            div.startAnimation(it as Animation)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> data?.let {
                            div.startAnimation(it as Animation)
                        }
                    }
                }
            }
            3 -> {
                // The tracker receives the attached view, the Div2View passed as data, and the div
                // from the call.
                val targetView = first as View
                val div = second as Div
                (target as GalleryItemTracker).onItemAttached(targetView, data as Div2View, div)
            }

            else -> {
                val view = first as View
                val childPos = (second as Number).toInt()
                val layout = target as LinearContainerLayout
                // The divider's y is the child's top minus its top margin, the divider height and
                // the margin below the divider; with top 120, margin 8, height 2 and bottom margin
                // 4, that gives 106.
                if (layout.hasDividerBeforeChildAt(childPos)) {
                    layout.drawHorizontalDivider(
                        data as Canvas,
                        view.top - (view.layoutParams as DivLayoutParams).topMargin -
                            layout.dividerHeight - layout.dividerMarginBottom
                    )
                }
            }
        }
    }
}
