package app.div.binding

import android.view.View
import kotlin.jvm.internal.Lambda
import pager.TouchInterceptListener
import widgets.TabsView

/**
 * Applies a changed value to the tabs view; [mode] selects the refreshed adapter (0),
 * the divider color (1), the divider visibility (2) or the pager touch interception (other).
 */
class DivTabsDividerListener(
    @JvmField val view: TabsView,
    @JvmField val mode: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Mode 0 ignores the value. Mode 1 expects a Number color, and other modes expect a Boolean. A
     * value of another type throws ClassCastException.
     */
    public override fun invoke(p1: Any?): Unit {
        when (mode) {
            0 -> {
                view.divTabsAdapter?.refresh()
            }
            1 -> {
                view.divider.setBackgroundColor((p1 as Number).toInt())
            }
            2 -> {
                invoke(p1 as Boolean)
            }
            else -> {
                invoke(p1 as Boolean)
            }
        }
    }

    public fun invoke(p1: Boolean): Unit {
        when (mode) {
            2 -> {
                view.divider.visibility = if (p1) View.VISIBLE else View.GONE
            }
            else -> {
                // True sets a TouchInterceptListener(1) on the pager, and false removes the
                // listener.
                view.viewPager.setOnInterceptTouchEventListener(if (p1) TouchInterceptListener(1) else null)
            }
        }
    }
}
