/*
 * Holds up to four untyped values and an integer kind, and when run, casts those values to the
 * types that kind expects and performs one action. The action is one of these: close a cascading
 * menu and act on a submenu item, toggle the four WorkManager constraint proxy receivers from a
 * broadcast, save worker progress inside a database transaction, notify and dismiss an ad
 * placement, queue visibility actions for a view, or set a view's pivot. A value of the wrong type
 * in a slot fails with a ClassCastException only when run() executes. Any kind outside 0 to 4
 * takes the pivot branch.
 */
package j

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View

import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.background.systemalarm.ConstraintProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver

import com.tapjoy.TJPlacement

import f2.ProgressRecord

import g2.ComponentHelper
import g2.ProgressUpdater

import app.adunit.AdapterHub
import app.adunit.Globals
import app.adunit.TypeUtils
import app.adunit.ViewHelpers

import ga.ExpressionResolver

import h2.ResultFuture

import app.core.AdListener
import app.core.AdListenerImpl

import ads.json.TransformOwner
import ads.json.VisibilityAction

import sc.AdEvent

import t8.Listener
import t8.VisibilityActionTask
import t8.VisibilityTracker

import java.util.UUID

class DispatchTask : Runnable {
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    // Selects which action run() performs.
    @JvmField
    val kind: Int

    /**
     * The first parameter of this overload is stored in fourth, not in first, so its argument
     * order differs from the other constructor.
     */
    constructor(fourth: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.fourth = fourth
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The slots are in natural order, and the second is typed as View, so a call that passes a
     * View resolves to this overload rather than the Any? one.
     */
    constructor(first: Any?, view: View?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = view
        this.third = third
        this.fourth = fourth
    }

    override fun run() {
        when(this.kind) {
            0 -> {
                // When a parent menu is present, shouldCloseImmediately on the popup held in the
                // hub's payload is raised only around close(false) and lowered right after, so the
                // flag affects just this close.
                val menuInfo = this.first as CascadingMenuInfo?
                if (menuInfo != null) {
                    val hoverListener = this.fourth as AdapterHub
                    (hoverListener.payload as CascadingMenuPopup).shouldCloseImmediately = true
                    menuInfo.menu.close(false)
                    (hoverListener.payload as CascadingMenuPopup).shouldCloseImmediately = false
                }

                // The item's action is performed only when the item is enabled and has a submenu.
                val item = this.second as MenuItem
                if (item.isEnabled && item.hasSubMenu()) {
                    (this.third as MenuBuilder).performItemAction(item, null, 4)
                }
                return
            }
            1 -> {
                val pendingResult = this.third
                val context = this.second
                val intent = this.first
                // Each extra defaults to false, so a missing key disables that proxy. The finally
                // block finishes the broadcast's PendingResult even when reading or toggling
                // throws, so the asynchronous broadcast is always released.
                try {
                    val batteryNotLowEnabled =
                        (intent as Intent).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryChargingEnabled = (intent as Intent).getBooleanExtra(
                        "KEY_BATTERY_CHARGING_PROXY_ENABLED",
                        false
                    )
                    val storageNotLowEnabled =
                        (intent as Intent).getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkStateEnabled =
                        (intent as Intent).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    androidx.work.p_2.r().o(
                        ConstraintProxyUpdateReceiver.a, String.format(
                            "Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)",
                            batteryNotLowEnabled,
                            batteryChargingEnabled,
                            storageNotLowEnabled,
                            networkStateEnabled
                        )
                    )
                    // Each call enables or disables one ConstraintProxy receiver component to
                    // match its flag.
                    val appContext = context as Context
                    ComponentHelper.setComponentEnabled(appContext, ConstraintProxy.BatteryNotLowProxy::class.java, batteryNotLowEnabled)
                    ComponentHelper.setComponentEnabled(appContext, ConstraintProxy.BatteryChargingProxy::class.java, batteryChargingEnabled)
                    ComponentHelper.setComponentEnabled(appContext, ConstraintProxy.StorageNotLowProxy::class.java, storageNotLowEnabled)
                    ComponentHelper.setComponentEnabled(appContext, ConstraintProxy.NetworkStateProxy::class.java, networkStateEnabled)
                } finally {
                    (pendingResult as BroadcastReceiver.PendingResult).finish()
                }
            }
            2 -> {
                val future = this.third
                // first must be a UUID; its string form is the work spec id used both for the
                // lookup and for the stored progress row.
                val id = this.first as UUID
                val workSpecId = id.toString()
                val logger = androidx.work.p_2.r()
                val tag = ProgressUpdater.TAG
                val formatArgs = arrayOfNulls<Any?>(2)
                formatArgs[0] = id
                val data = this.second as Data
                formatArgs[1] = data
                logger.o(tag, String.format("Updating progress for %s (%s)", *formatArgs))
                val updater = this.fourth as ProgressUpdater
                // The lookup and insert run in one transaction; if any step throws,
                // setTransactionSuccessful is skipped and endTransaction in the finally block
                // rolls the work back.
                updater.database.beginTransaction()
                try {
                    val workSpec = updater.database.workSpecDao().getWorkSpec(workSpecId)
                    // A missing work spec raises an IllegalStateException, which the catch below
                    // passes to the future instead of letting it escape run().
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is written only for RUNNING work; for any other state nothing is
                    // stored, but the future still completes with null.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        val progress = ProgressRecord(workSpecId, data)
                        updater.database.workProgressDao().insert(progress)
                    } else {
                        androidx.work.p_2.r().G(
                            tag,
                            String.format(
                                "Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.",
                                workSpecId
                            )
                        )
                    }
                    (future as ResultFuture<*>).set(null)
                    updater.database.setTransactionSuccessful()
                } catch (throwable: Throwable) {
                    androidx.work.p_2.r().p(ProgressUpdater.TAG, "Error updating Worker progress", throwable)
                    (future as ResultFuture<*>).setException(throwable)
                } finally {
                    updater.database.endTransaction()
                }
            }
            3 -> {
                // The listener is notified before the placement lookup, so it receives the event
                // even when no placement is registered under that name.
                val placementName = this.first as String?
                val message = this.second as String?
                val adListener = this.third as AdListener?
                if (adListener != null) {
                    val event = AdEvent(placementName)
                    (adListener as AdListenerImpl).dispatch(event)
                }
                val placements = Globals.lock
                // The map is read while holding its own monitor.
                val placement = synchronized(placements) {
                    placements.get(placementName) as TJPlacement?
                }

                // When a placement is found, TypeUtils.accept runs on the message before the
                // dismiss callback; an unknown name skips both.
                if (placement != null) {
                    TypeUtils.accept(message)
                    val placementListener = placement.c
                    if (placementListener != null) {
                        placementListener.onContentDismiss(placement)
                    }
                }
            }
            4 -> {
                val tracker = this.first as VisibilityTracker
                val pendingViews = tracker.pendingViews
                val view = this.second as View
                // The view leaves the tracker's pending set before its actions are queued.
                pendingViews.remove(view)
                val dispatcher = tracker.dispatcher
                val scope = this.third as Listener
                // toTypedArray copies the map's current values, so later changes to the map do not
                // alter the actions that the task receives.
                val actions = (this.fourth as Map<*, VisibilityAction>).values.toTypedArray()
                val task =
                    VisibilityActionTask(actions, dispatcher, scope, view)
                val executor = scope.executor
                // The task runs later on the listener's executor, not on the current thread.
                executor.post(task)
            }
            else -> {
                // Every kind other than 0 to 4 lands here; second must be a View, third a
                // TransformOwner and fourth an ExpressionResolver.
                val view = this.second as View
                val width = view.width

                val div = this.third as TransformOwner
                val pivotX = div.transform.pivotX

                val resolver = this.fourth as ExpressionResolver
                // Each pivot is computed from its own dimension: width with the transform's pivotX
                // and height with pivotY, both through the same resolver.
                view.pivotX = ViewHelpers.computePivot(view, width, pivotX, resolver)
                view.pivotY =
                    ViewHelpers.computePivot(view, view.height, div.transform.pivotY, resolver)
            }
        }
    }
}
