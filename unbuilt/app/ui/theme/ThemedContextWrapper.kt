/*
 * Wraps a themed context and builds a provider component for the given configuration on
 * construction. It serves a layout inflater bound to this wrapper, while all other system services
 * come from the themed context.
 */
package app.ui.theme

import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.providers.ProviderComponent
import app.providers.ProviderComponentImpl
import kit.HideAndSeek
import net.galrilix.hideandseek.R

/**
 * Context wrapper that builds the view component for a configuration and hands out
 * a layout inflater that creates views through [ViewFactory].
 */
class ThemedContextWrapper(
    @JvmField val themedContext: ContextThemeWrapper,
    configuration: AdUnit2
) : ContextWrapper(themedContext) {
    @JvmField
    var inflater: LayoutInflater? = null

    @JvmField
    val component: ProviderComponent

    init {
        val rootComponent = HideAndSeek.getApp(themedContext).core.component
        val startTime = StartTime(SystemClock.uptimeMillis())
        component = ProviderComponentImpl(
            rootComponent,
            configuration,
            themedContext,
            R.style.Div_Theme,
            startTime,
            configuration.componentSettings
        )
        // readyTime is filled in here only if it is still negative after the component is built.
        if (startTime.readyTime < 0L) {
            startTime.readyTime = SystemClock.uptimeMillis()
        }
    }

    override fun getSystemService(name: String): Any? = when (name) {
        Context.LAYOUT_INFLATER_SERVICE -> {
            // The inflater is created once, with a second null check inside the lock.
            // cloneInContext(this) makes inflated views use this wrapper as their context, and
            // ViewFactory handles view creation.
            inflater ?: synchronized(this) {
                inflater ?: (LayoutInflater.from(themedContext).cloneInContext(this) as LayoutInflater).apply {
                    factory2 = ViewFactory(this@ThemedContextWrapper)
                    inflater = this
                }
            }
        }
        else -> themedContext.getSystemService(name)
    }
}
