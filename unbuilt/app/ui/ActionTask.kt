/*
 * Runs one deferred action chosen by caseIndex, taking its inputs from the three untyped
 * constructor slots and casting each slot to the type that case expects. invoke routes cases 0-3
 * through dispatch, which returns nothing, so invoke yields Unit for them. Case 4 is handled
 * inline, and every other index goes to collectCertificates. A slot holding the wrong type for the
 * chosen case fails at its cast with a ClassCastException.
 */
package app.ui

import android.content.res.ColorStateList
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.bindings.NavigatorState
import billing.BillingCallback
import connection.ComponentHolder
import connection.Endpoint
import connection.RequestData
import div.Listener
import kotlin.jvm.internal.Ref
import parsing.ParsingErrorReason
import parsing.ParsingException
import paths.ElementPath
import resolving.ValueResolver
import resolving.ValueSource
import views.ViewContext
import java.security.cert.Certificate
import java.security.cert.X509Certificate

// Parameterless task whose behaviour is selected by caseIndex:
// cases 0-3 run side effects, case 4 reports billing data, the rest return certificate lists.
class ActionTask(
    val caseIndex: Int,
    val receiver: Any?,
    val payload: Any?,
    val extra: Any?
) : Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0, 1, 2, 3 -> dispatch()
            4 -> {
                // The two maps, the callback's type and its billing info manager go to a library
                // report function whose result is discarded.
                val payloadMap = payload as Map<*, *>
                val extraMap = extra as Map<*, *>
                val callback = receiver as BillingCallback
                val billingInfoManager = callback.utilsProvider.billingInfoManager
                com.yandex.metrica.impl.ob.g_2.a(
                    payloadMap,
                    extraMap,
                    callback.type,
                    billingInfoManager
                )
                Unit
            }
            // Both remaining branches call collectCertificates, which checks caseIndex again to
            // pick its inputs.
            5 -> collectCertificates()
            else -> collectCertificates()
        }

    }


    fun dispatch() {
        // Case 3 falls to the else branch, which passes the value resolved from the source to the
        // receiver callback.
        when (caseIndex) {
            0 -> {
                val state = payload as NavigatorState
                val fragment = extra as Fragment
                // When the fragment's view model is cleared, each entry still in progress is
                // marked complete, logging only when FragmentManager has verbose logging on.
                for (entry in state.transitionsInProgress.value) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                        )
                    }
                    state.markTransitionComplete(entry)
                }
            }

            1 -> {
                val errorCollectors = (receiver as ViewContext).errorCollectors
                val divView = payload as Listener
                // The collector is keyed by the listener's data tag and data, and the element path
                // is embedded in a MISSING_VALUE parsing error.
                val errorCollector = errorCollectors.getOrCreate(divView.dataTag, divView.divData)
                val path = (extra as ElementPath).toString()
                errorCollector.logError(
                    ParsingException(
                        ParsingErrorReason.MISSING_VALUE,
                        "Value for key 'id' at path '$path' is missing"
                    )
                )
            }

            2 -> {
                val view = receiver as TextView
                // ColorStateList uses the first state set that matches, so the focused set must
                // come first and the empty set, which matches everything, last.
                val states = arrayOf(intArrayOf(android.R.attr.state_focused), IntArray(0))
                val colors = IntArray(2)
                val focusedColor = (payload as Ref.ObjectRef<Int?>).element
                // Focused state falls back to the default color when none is set
                colors[0] = focusedColor ?: (extra as Ref.IntRef).element
                colors[1] = (extra as Ref.IntRef).element
                view.setTextColor(ColorStateList(states, colors))
            }

            else -> (receiver as Function1<Any?, Unit>).invoke(
                (payload as ValueResolver).resolve(
                    extra as ValueSource
                )
            )
        }
    }

    fun collectCertificates(): List<*> {
        return when (caseIndex) {
            5 -> {
                val logger = (receiver as ComponentHolder).logger
                // With no logger, the certificate list passes through unchanged; either way each
                // element is cast to X509Certificate, so a non-X509 entry throws.
                val collection = (logger?.clean(
                    payload as List<Certificate>,
                    extra as String
                ) ?: payload as List<Certificate>)
                collection.map { it as X509Certificate }
            }

            else -> {
                // Other indices require a logger, since the !! throws when it is absent, and clean
                // the request's certificates against the endpoint host without casting them.
                val list = (receiver as ComponentHolder).logger!!.clean(
                    (payload as RequestData).certificates(),
                    (extra as Endpoint).url.host
                )
                list
            }
        }
    }
}
