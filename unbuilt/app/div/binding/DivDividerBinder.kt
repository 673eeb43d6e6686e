/*
 * Copies one style from the tabs data onto the tabs view, with mode choosing the divider or the
 * title layout, and expressions resolved through the given resolver.
 */
package app.div.binding

import app.adunit.Constants
import ads.json.TabsData
import expressions.ExpressionResolver
import kotlin.jvm.internal.Lambda
import widgets.TabsView

/**
 * Applies the divider style ([mode] 0) or the title layout style (other modes) of [div] to [view].
 */
class DivDividerBinder(
    @JvmField val view: TabsView,
    @JvmField val div: TabsData,
    @JvmField val expressionResolver: ExpressionResolver,
    @JvmField val mode: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * The argument is ignored; the style is read from div on every call.
     */
    public fun bindStyle(p1: Any?): Unit {
        when (mode) {
            0 -> {
                Constants.applyDividerStyle(view.divider, div.dividerStyle, expressionResolver)
            }
            else -> {
                Constants.applyTitleLayoutStyle(view.titleLayout, div.titleStyle, expressionResolver)
            }
        }
    }

    public override fun invoke(p1: Any?): Unit {
        bindStyle(p1)
    }
}
