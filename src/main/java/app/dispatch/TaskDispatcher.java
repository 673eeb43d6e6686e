/*
 * A single callback object whose behaviour is chosen by the integer passed to its constructor:
 * every interface method switches on that value, so one instance answers many unrelated listener
 * and function roles. The apply path reads event-store cursors: it lists the transport contexts
 * that have events, reads single numbers or flags, and joins blob rows into one byte array. Here
 * case 2 builds a second instance with kind 6 to map its query rows. The test and isValid paths
 * check non-negative longs, non-empty strings and non-empty lists. The billing callbacks store the
 * "supertrial" product details in the static BillingManager.productDetails field and acknowledge
 * matching purchases.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.pelvotor.newapp.ApplicationC;
import com.pelvotor.newapp.activities.Main;
import com.vungle.ads.internal.util.ObjectInputStreamProvider;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.impl.cm;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

import functional.Transform;

import store.Action;
import store.EventStoreHelpers;

import defaults.Defaults;

import events.StateChangeListener;
import events.TaskHandler;

import validation.ValueConsumer;
import validation.ValueValidator;
import validation.ListValidator;

import app.ui.theme.ThemeProvider;
import app.ui.theme.ThemeSource;

import ads.Serializers;

import acknowledge.AcknowledgeBlock;
import billing.BillingManager;
import factory.Factory;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TaskDispatcher implements Action, StateChangeListener, InitializationListener, Transform, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener, cm, ValueValidator, ObjectInputStreamProvider, ThemeSource, ThemeProvider, PurchasesUpdatedListener, ValueConsumer, ListValidator, Provider, Response.ErrorListener {
    /**
     * Fixed at construction and shared by all interface methods, so the same number means
     * different things per method: kind 2 runs a query in apply but a non-negative check in test.
     */
    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void perform() {
        // Every variant only reads Main.defaultValue, a constant, so nothing changes.
        switch (this.kind) {
            case 13: {
                int state = Main.defaultValue;
                return;
            }
            case 14: {
                int state = Main.defaultValue;
                return;
            }
            default: {
                int state = Main.defaultValue;
                return;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        // Casts obj to TaskHandler, so any other type throws ClassCastException; kinds 18 and 19
        // map to start and stop, and every other kind resets.
        switch (this.kind) {
            case 18:
                ((TaskHandler) obj).onStarted();
                return;
            case 19:
                ((TaskHandler) obj).onStopped();
                return;
            default:
                ((TaskHandler) obj).onReset();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Each kind expects a specific input type (database, throwable or cursor); value starts as
        // null so case 7 can return null when the cursor is empty.
        Long value = null;
        boolean z = true;
        switch (this.kind) {
            case 2: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join keeps only contexts referenced by at least one event, and distinct
                // collapses repeats; the column order (id, backend name, priority, extras) fixes
                // the indexes 1, 2 and 3 that case 6 reads. The empty argument array matches a
                // query with no placeholders.
                Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                // Hands the cursor to a kind-6 instance, whose apply turns each row into a
                // TransportContext.
                return EventStoreHelpers.mapCursor(rawQuery, new TaskDispatcher(6));
            }
            case 3: {
                Throwable th = (Throwable) obj;
                // Wraps the original cause so the timeout reason and its stack trace reach the
                // caller.
                throw new SynchronizationException("Timed out while trying to open db.", th);
            }
            case 4: {
                Cursor cursor = (Cursor) obj;
                // Reads only the first row's first column; an empty cursor yields 0 rather than
                // null, so "no row" and a stored zero look the same.
                return Long.valueOf(cursor.moveToNext() ? cursor.getLong(0) : 0L);
            }
            case 5: {
                Throwable th = (Throwable) obj;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
            }
            case 6: {
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportContext.Builder transportContextBuilder = TransportContext.builder();
                    transportContextBuilder.setBackendName(cursor.getString(1));
                    // The priority column holds an int that PriorityMapping converts back into the
                    // enum value.
                    transportContextBuilder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    byte[] extras;
                    // A null extras column stays null instead of being decoded; a non-null value
                    // must be Base64 text that the DEFAULT flags accept.
                    if (string == null) {
                        extras = null;
                    } else {
                        extras = Base64.decode(string, Base64.DEFAULT);
                    }
                    transportContextBuilder.setExtras(extras);
                    arrayList.add(transportContextBuilder.build());
                }
                return arrayList;
            }
            case 7: {
                Cursor cursor = (Cursor) obj;
                // Unlike case 4, an empty cursor here returns null, so callers can tell a missing
                // row from a zero.
                if (cursor.moveToNext()) {
                    value = Long.valueOf(cursor.getLong(0));
                }
                return value;
            }
            case 8: {
                Cursor cursor = (Cursor) obj;
                // Uses the row count without moving the cursor: true only when the query returned
                // at least one row.
                if (cursor.getCount() <= 0) {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            case 9:
                // Advances the cursor once, so the result is true only if another row exists after
                // the current position.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default: {
                // Joins all blob rows in two passes: first collect each blob and sum the lengths,
                // then copy each one at a running offset. For blobs of 3 and 5 bytes the total is
                // 8, and they land at offsets 0 and 3. An empty cursor returns a zero-length
                // array.
                Cursor cursor = (Cursor) obj;
                ArrayList chunks = new ArrayList();
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    total += blob.length;
                }
                byte[] bytes = new byte[total];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                    offset += chunk.length;
                }
                return bytes;
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0 to 7 treat obj as a Long and accept zero and above, so 0 passes and -1 fails;
        // the listed string kinds and every unlisted kind (such as 8 or 10) treat obj as a String.
        boolean z = false;
        switch (this.kind) {
            case 0:
                if (((Long) obj).longValue() >= 0) {
                    z = true;
                }
                return z;
            case 1:
                if (((Long) obj).longValue() >= 0) {
                    z = true;
                }
                return z;
            case 2:
                if (((Long) obj).longValue() >= 0) {
                    z = true;
                }
                return z;
            case 3:
                if (((Long) obj).longValue() >= 0) {
                    z = true;
                }
                return z;
            case 4:
                if (((Long) obj).longValue() >= 0) {
                    z = true;
                }
                return z;
            case 5:
                if (((Long) obj).longValue() >= 0) {
                    z = true;
                }
                return z;
            case 6:
                if (((Long) obj).longValue() >= 0) {
                    z = true;
                }
                return z;
            case 7:
                if (((Long) obj).longValue() >= 0) {
                    z = true;
                }
                return z;
            case 9: {
                // Throws on a null argument before the cast, so length is only read on a real
                // string; the check passes for any string of one or more characters.
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 19: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 21: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 25: {
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            }
            case 27:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            case 28:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
            default:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (((String) obj).length() >= 1) {
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final void onStateChanged(boolean state) {
    }

    @Override
    public final Object get() {
        // Kind 0 returns the shared Defaults.INSTANCE; any other kind builds a new Factory(13) on
        // each call.
        switch (this.kind) {
            case 0:
                return Defaults.INSTANCE;
            default:
                return new Factory(13);
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Each kind runs the same check: a null list throws from the parameter check, an empty
        // list gives false, and one or more elements give true.
        switch (this.kind) {
            case 22:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() >= 1) {
                    return true;
                }
                return false;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                if (list.size() >= 1) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }

    @Override
    public final void onInitializationCompleted() {
        // Only reads ApplicationC.defaultValue, a constant, so nothing changes.
        int state = ApplicationC.defaultValue;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        // Response code 0 is the billing library's OK code; the list is required to be non-null
        // only on that path. The loop does not stop at the first match, so if several entries
        // carry "supertrial" the last one stays in BillingManager.productDetails.
        if (billingResult.getResponseCode() == 0) {
            Intrinsics.checkNotNull(list);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                if (Intrinsics.areEqual(productDetails.getProductId(), "supertrial")) {
                    BillingManager.productDetails = productDetails;
                }
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Only an OK result with a non-null list is processed; failures and cancellations
                // fall through to the return with nothing done.
                if (billingResult.getResponseCode() == 0 && list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        Intrinsics.checkNotNull(purchase);
                        Serializers instance = Serializers.instance;
                        List skus = purchase.getSkus();
                        Intrinsics.checkNotNullExpressionValue(skus, "getSkus(...)");
                        Iterator skuIterator = skus.iterator();
                        while (skuIterator.hasNext()) {
                            String str = (String) skuIterator.next();
                            // Purchase state 1 is the billing library's PURCHASED state, so
                            // pending purchases are skipped even when their product id matches.
                            if (Intrinsics.areEqual(str, "supertrial") && purchase.getPurchaseState() == 1) {
                                // Acknowledges only purchases not yet acknowledged. The
                                // acknowledgement runs as a coroutine on the IO dispatcher and is
                                // not awaited, so instance.invoke runs straight after the launch
                                // whatever the result.
                                if (!purchase.isAcknowledged()) {
                                    AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
                                    Intrinsics.checkNotNullExpressionValue(builder, "setPurchaseToken(...)");
                                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcknowledgeBlock(builder));
                                }
                                // Runs for every matching purchased entry, including ones already
                                // acknowledged; a purchase listing "supertrial" twice invokes it
                                // twice.
                                instance.invoke();
                            }
                        }
                    }
                }
                return;
            default:
                // Any kind other than 0 passes the result and the list unchanged to m0_2.e.
                com.my.tracker.obfuscated.m0_2.e(billingResult, list);
                return;
        }
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        // Every kind delegates to ObjectInputStreamFactory.create; an IOException from it reaches
        // the caller.
        return com.vungle.ads.internal.util.ObjectInputStreamFactory.create(inputStream);
    }

    @Override
    public final void release() {
    }

    // Volley's error listener (kind 13): a failed request changes nothing.
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Reuses perform, so the error takes the same switch branch as the instance's kind.
        perform();
    }
}
