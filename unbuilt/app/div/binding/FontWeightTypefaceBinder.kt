package app.div.binding

import ads.json.ObjectKind
import fonts.toTypefaceType
import kotlin.jvm.internal.Lambda
import widgets.TabTitlesView

/**
 * Applies a font weight as the inactive ([mode] 0) or active typeface of the tab titles.
 * @param view Target tab titles view.
 */
class FontWeightTypefaceBinder(
    @JvmField val view: TabTitlesView, @JvmField val mode: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    public fun applyFontWeight(divFontWeight: ObjectKind): Unit {
        when (mode) {
            0 -> {
                view.setInactiveTypefaceType(divFontWeight.toTypefaceType())
            }
            else -> {
                view.setActiveTypefaceType(divFontWeight.toTypefaceType())
            }
        }
    }

    /**
     * The value must be an ObjectKind, or the cast throws. Mode 0 sets the inactive typeface, and
     * every other mode sets the active one.
     */
    public override fun invoke(p1: Any?): Unit {
        applyFontWeight(p1 as ObjectKind)
    }
}
