/*
 * Covers the non-database kinds of TaskDispatcher, whose constructor int chooses what each
 * interface method does. The same class acts as a TaskHandler consumer, a predicate over numbers,
 * strings and lists, a supplier, an ObjectInputStream provider and a purchases listener. Each test
 * builds fresh instances per kind rather than sharing one.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingResult;
import com.my.tracker.obfuscated.m0_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import defaults.Defaults;
import events.TaskHandler;
import factory.Factory;

import org.junit.Test;

public class TaskDispatcherTest {
    @Test
    public void taskHandlerIsStartedStoppedOrReset() {
        List<String> calls = new ArrayList<>();
        TaskHandler handler = new TaskHandler() {
            @Override public void onStarted() { calls.add("started"); }
            @Override public void onStopped() { calls.add("stopped"); }
            @Override public void onReset() { calls.add("reset"); }
        };
        // Kinds 18, 19 and 20 call onStarted, onStopped and onReset respectively, and the calls
        // list records them in that order.
        for (int kind : new int[] {18, 19, 20}) new TaskDispatcher(kind).accept(handler);
        assertEquals(Arrays.asList("started", "stopped", "reset"), calls);
    }

    @Test
    public void numberValidatorsAcceptOnlyNonNegativeValues() {
        // Kinds 0 through 7 test a long: 0 passes and -1 fails, so zero itself is accepted.
        for (int kind = 0; kind <= 7; kind++) {
            assertTrue(new TaskDispatcher(kind).test(0L));
            assertFalse(new TaskDispatcher(kind).test(-1L));
        }
    }

    @Test
    public void textValidatorsAcceptOnlyNonEmptyText() {
        // Kinds 8 through 29 treat the argument as text: a one-character string passes and the
        // empty string fails.
        for (int kind = 8; kind <= 29; kind++) {
            assertTrue(new TaskDispatcher(kind).test("a"));
            assertFalse(new TaskDispatcher(kind).test(""));
        }
    }

    @Test
    public void listValidatorsAcceptOnlyNonEmptyLists() {
        // Kinds 22 and 23 also answer isValid for lists, so they overlap with the text kinds.
        for (int kind : new int[] {22, 23}) {
            assertTrue(new TaskDispatcher(kind).isValid(Collections.singletonList("a")));
            assertFalse(new TaskDispatcher(kind).isValid(Collections.emptyList()));
        }
    }

    @Test
    public void providersGiveTheDefaultsOrAFactoryOfKind13() {
        assertSame(Defaults.INSTANCE, new TaskDispatcher(0).get());
        // Kind 1 supplies a Factory whose kind field is 13.
        assertEquals(13, ((Factory) new TaskDispatcher(1).get()).kind);
    }

    @Test
    public void objectStreamReadsAStoredObject() throws Exception {
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // The String is written with a standard ObjectOutputStream, so the provided stream must
        // read Java serialisation format.
        try (ObjectOutputStream out = new ObjectOutputStream(stored)) {
            out.writeObject("saved");
        }
        assertEquals("saved", new TaskDispatcher(0)
                .provideObjectInputStream(new ByteArrayInputStream(stored.toByteArray())).readObject());
    }

    @Test
    public void otherKindsHandPurchaseUpdatesToTheTracker() {
        List<Object> purchases = new ArrayList<>();
        // Kind 1 forwards the purchases list itself, checked by identity, to m0_2.
        new TaskDispatcher(1).onPurchasesUpdated(BillingResult.newBuilder().build(), purchases);
        assertSame(purchases, m0_2.getLastReportedForTests());
    }
}
