/*
 * Tests four kinds of DownloadDispatchLambda, whose first argument picks the behaviour and whose
 * other two are the captured values. Kind 1 fills an accessibility node from a
 * DivAccessibilityType, and kind 2 plays press animations. Kind 3 reports an attached gallery
 * item, and kind 4 draws a divider for a LinearContainerLayout child. Each test builds real
 * Android views under Robolectric and checks the effect on them.
 */
package app.download

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ads.json.Div
import ads.json.DivAccessibilityType
import com.yandex.div.core.view2.Div2View
import com.yandex.div.internal.widget.DivLayoutParams
import com.yandex.div.internal.widget.LinearContainerLayout
import gallery.GalleryItemTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadDispatchLambdaTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun accessibilityTypeGivesTheWidgetClassAndHeadersAreHeadings() {
        // associateWith keeps the enum's declaration order, which the expected class-name list
        // below relies on.
        val nodes = DivAccessibilityType.values().associateWith { type ->
            AccessibilityNodeInfoCompat.obtain().also { DownloadDispatchLambda(1, null, type)(null, it) }
        }
        val widget = "android.widget."
        // The expected names follow DivAccessibilityType.values() order. Two types give an empty
        // class name, and two map to TextView.
        assertEquals(
            listOf("", widget + "Button", widget + "ImageView", widget + "TextView", widget + "EditText",
                widget + "TextView", widget + "TabWidget", "", widget + "Spinner"),
            nodes.values.map { it.className.toString() })
        // Only HEADER marks its node as a heading.
        assertEquals(listOf(DivAccessibilityType.HEADER), nodes.filterValues { it.isHeading }.keys.toList())
    }

    @Test
    fun pressAnimationsPlayOnlyOnViewsThatHandleClicks() {
        val down = AlphaAnimation(1f, 0.5f)
        val up = AlphaAnimation(0.5f, 1f)
        val press = DownloadDispatchLambda(2, down, up)
        fun event(action: Int) = MotionEvent.obtain(0, 0, action, 0f, 0f, 0)

        // Setting a click listener makes the view clickable, which the press animation requires.
        val button = View(context).apply { setOnClickListener {} }
        press(button, event(MotionEvent.ACTION_DOWN))
        assertSame(down, button.animation)
        press(button, event(MotionEvent.ACTION_UP))
        assertSame(up, button.animation)

        // This view is clickable but disabled, so no animation may start.
        val disabled = View(context).apply { setOnClickListener {}; isEnabled = false }
        press(disabled, event(MotionEvent.ACTION_DOWN))
        assertNull(disabled.animation)
    }

    @Test
    fun attachedGalleryItemIsReportedToTheTracker() {
        val reported = mutableListOf<Any>()
        val divView = Div2View()
        val item = View(context)
        val div = Div()
        // The tracker must receive the item view, the Div2View and the Div, in that order.
        DownloadDispatchLambda(3, GalleryItemTracker { v, dv, d -> reported.addAll(listOf(v, dv, d)) }, divView)(item, div)
        assertEquals(listOf(item, divView, div), reported)
    }

    @Test
    fun dividerIsDrawnAboveTheChildItsMarginAndItsOwnMargin() {
        val tops = mutableListOf<Int>()
        val layout = object : LinearContainerLayout(context) {
            override fun drawHorizontalDivider(canvas: Canvas, top: Int) {
                tops += top
            }
        }.apply { dividerHeight = 2; dividerMarginBottom = 3 }
        val child = View(context).apply {
            layoutParams = DivLayoutParams(10, 10).apply { topMargin = 5 }
            top = 50
        }
        // Index 0 draws nothing. Index 1 draws at the child's top of 50, minus its top margin of
        // 5, the divider margin of 3 and the divider height of 2, which gives 40.
        DownloadDispatchLambda(4, layout, Canvas())(child, 0)
        DownloadDispatchLambda(4, layout, Canvas())(child, 1)
        assertEquals(listOf(40), tops)
    }
}
