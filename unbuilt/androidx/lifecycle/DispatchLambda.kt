/*
 * Packs thirty small one-argument functions into one class, with each companion instance fixing a
 * selector that invoke switches on. The branches cover view-model factories over an
 * InitializerScope, walks up view, context and navigation-destination chains, navigation builder
 * setters, Div filter predicates, throwable and argument describers, number clamps and a
 * RecyclerView reset. Several selectors share a branch, so different instances can behave the
 * same. Callers must pass the type the chosen branch casts to. Selectors outside the listed ones
 * fall through to ValueFormatter.format.
 */
package androidx.lifecycle

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.AppViewModel
import app.ui.bindings.AnimBuilder
import app.ui.bindings.NavController
import app.ui.bindings.NavDestination
import app.ui.bindings.NavGraph
import app.ui.bindings.NavOptionsBuilder
import app.ui.bindings.PopUpToBuilder
import ads.json.Div
import div.Filter
import div.StatelessDiv
import errors.DetailedException
import arguments.NavArgument
import format.ValueFormatter
import net.galrilix.hideandseek.R
import util.Throwables
import views.ViewGroups
import viewmodel.InitializerScope
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda

// One-argument function whose behaviour is chosen by [selector]; the shared instances live in the companion.
class DispatchLambda(@JvmField val selector: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * These instances hold no state beyond the selector, so each can be reused freely.
     */
    companion object {
        @JvmField val viewModelInitializer = DispatchLambda(0)
        @JvmField val parentViewFinder = DispatchLambda(1)
        @JvmField val lifecycleOwnerFinder = DispatchLambda(2)
        @JvmField val baseContextFinder = DispatchLambda(3)
        @JvmField val wrappedContextFinder = DispatchLambda(4)
        @JvmField val navOptionsSetter = DispatchLambda(5)
        @JvmField val startDestinationFinder = DispatchLambda(6)
        @JvmField val graphStartFinder = DispatchLambda(7)
        @JvmField val animDefaultsSetter = DispatchLambda(8)
        @JvmField val popUpToInclusiveSetter = DispatchLambda(9)
        @JvmField val destinationGraphGetter = DispatchLambda(10)
        @JvmField val destinationFinder = DispatchLambda(11)
        @JvmField val ancestorViewFinder = DispatchLambda(12)
        @JvmField val navControllerFinder = DispatchLambda(13)
        @JvmField val navOptionsBuilderSetter = DispatchLambda(14)
        @JvmField val dialogInitializer = DispatchLambda(15)
        @JvmField val longClickPerformer = DispatchLambda(16)
        @JvmField val divNonSpecialChecker = DispatchLambda(17)
        @JvmField val stateChangeChecker = DispatchLambda(18)
        @JvmField val divInverseChecker = DispatchLambda(19)
        @JvmField val stateChangeTransitionChecker = DispatchLambda(20)
        @JvmField val throwableDescriber = DispatchLambda(21)
        @JvmField val throwableSimpleDescriber = DispatchLambda(22)
        @JvmField val nonNegativeClamp = DispatchLambda(23)
        @JvmField val recyclerViewReset = DispatchLambda(24)
        @JvmField val nonNegativeFloatClamp = DispatchLambda(25)
        @JvmField val displayStringFormatter = DispatchLambda(26)
        @JvmField val charSequenceFormatter = DispatchLambda(27)
        @JvmField val argumentDescriber = DispatchLambda(28)
        @JvmField val fallbackFormatter = DispatchLambda(29)
    }

    /**
     * Each branch casts p1 with as, so a null or wrongly typed argument throws, and branches that
     * mutate a builder return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> (p1 as InitializerScope).run { LifecycleViewModel() }
        15 -> (p1 as InitializerScope).run { AppViewModel() }
        // Yields null when the parent is not a View, such as at the top of the hierarchy.
        1, 12 -> (p1 as View).parent as? View
        2 -> (p1 as View).getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
        // A Context that is not a ContextWrapper yields null.
        3, 4 -> ((p1 as Context) as? ContextWrapper)?.baseContext
        5 -> {
            (p1 as NavOptionsBuilder).restoreState = true
            Unit
        }
        14 -> {
            (p1 as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        // The parent graph, but only when this destination is its start destination.
        6, 7 -> (p1 as NavDestination).run {
            // For example, a destination with id 5 returns its parent when the parent's
            // startDestinationId is 5, and null when it is 7.
            parent?.takeIf { it.startDestinationId == id }
        }
        10 -> (p1 as NavDestination).parent
        11 -> (p1 as NavDestination).run {
            // Any destination that is not a NavGraph yields null.
            if (this is NavGraph) findNode(startDestinationId, true) else null
        }
        8 -> (p1 as AnimBuilder).run {
            enterAnim = 0
            exitAnim = 0
            Unit
        }
        9 -> (p1 as PopUpToBuilder).run {
            inclusive = true
            Unit
        }
        // The controller may be tagged directly or through a WeakReference, and a cleared
        // reference or any other tag value gives null.
        13 -> when (val tag = (p1 as View).getTag(R.id.nav_controller_view_tag)) {
            is WeakReference<*> -> tag.get() as NavController?
            is NavController -> tag
            else -> null
        }
        // Offers the long click to each ancestor below the root until one handles it.
        16 -> (p1 as View).run {
            var handled = false
            var view: View = this
            while (true) {
                val parent = view.parent as? ViewGroup
                // The parent whose own parent is null is never asked. For C inside B inside A,
                // where A has no parent, only B is asked, and if B declines the result is false.
                if (parent == null || parent.parent == null) break
                handled = parent.performLongClick()
                if (handled) break
                view = parent
            }
            handled
        }
        // True for every Div except a StatelessDiv.
        17, 19 -> (p1 as Div).let { it !is StatelessDiv }
        // A base with a null filters list counts as a match and returns true.
        18, 20 -> (p1 as Div).run { base().filters?.contains(Filter.STATE_CHANGE) ?: true }
        21 -> (p1 as Throwable).run {
            // DetailedException puts its detail before the description.
            if (this is DetailedException) " - $detail: ${Throwables.describe(this)}" else " - ${Throwables.describe(this)}"
        }
        22 -> (p1 as Throwable).run { " - ${Throwables.describe(this)}" }
        // For example, -3 gives 0F and 2.5 stays 2.5F.
        23, 25 -> (p1 as Number).toFloat().coerceAtLeast(0F)
        24 -> (p1 as RecyclerView).run {
            // Only the children attached now get their translation reset, after the recycled pool
            // is emptied.
            recycledViewPool.clear()
            ViewGroups.children(this).forEach {
                it.translationX = 0F
                it.translationY = 0F
            }
            Unit
        }
        // The !! throws NullPointerException on a null argument.
        26, 27, 29 -> ValueFormatter.format(p1!!)
        // The vararg form embeds the type's string form, while the plain form uses type.name.
        28 -> (p1 as NavArgument).run { if (isVararg) "vararg $type" else type.name }
        else -> ValueFormatter.format(p1!!)
    }
}
