/*
 * Exercises the database-facing kinds of TaskDispatcher, where the int passed to the constructor
 * picks the behaviour. Kind 2 queries an in-memory SQLite database for transport contexts, and
 * kinds 3 and 5 wrap a throwable in a SynchronizationException. The other kinds map a cursor
 * through EventStoreHelpers.mapCursor by way of the read helper. Each test feeds values in and
 * checks only the mapped result.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import store.EventStoreHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherStoreTest {
    // Reads one-column rows with the given kind, the way the store does: the cursor is closed after.
    private static Object read(int kind, Object... values) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
        for (Object value : values) cursor.addRow(new Object[] {value});
        return EventStoreHelpers.mapCursor(cursor, new TaskDispatcher(kind));
    }

    @Test
    public void activeContextsAreTheDistinctContextsThatHaveEvents() {
        // SQLiteDatabase.create(null) opens an in-memory database, so the tables built here vanish
        // with db.close().
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        String insert = "INSERT INTO transport_contexts (_id, backend_name, priority, extras) VALUES (?, ?, ?, ?)";
        db.execSQL(insert, new Object[] {1, "cct", 0, null});
        // Extras are stored Base64-encoded and must come back decoded as the bytes 7, 8.
        db.execSQL(insert, new Object[] {2, "fl", 2, Base64.encodeToString(new byte[] {7, 8}, Base64.DEFAULT)});
        // Context 3 has no events, so it must not appear in the result.
        db.execSQL(insert, new Object[] {3, "idle", 1, null});
        // Context 2 gets two events, and the expected size of 2 shows that duplicates collapse to
        // one context.
        for (int contextId : new int[] {1, 2, 2}) {
            db.execSQL("INSERT INTO events (context_id) VALUES (?)", new Object[] {contextId});
        }

        List<?> contexts = (List<?>) new TaskDispatcher(2).apply(db);

        assertEquals(2, contexts.size());
        // The results are compared as sets because the order of the query's rows is not part of
        // the check.
        assertEquals(new HashSet<>(Arrays.asList(
                TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build(),
                TransportContext.builder().setBackendName("fl").setPriority(Priority.HIGHEST)
                        .setExtras(new byte[] {7, 8}).build())), new HashSet<>(contexts));
        db.close();
    }

    @Test
    public void storeTimeoutsBecomeSynchronizationErrors() {
        Throwable cause = new IllegalStateException("busy");
        // Each case pairs a kind, written as text, with the message its SynchronizationException
        // must carry. The original throwable must stay as the cause.
        String[][] cases = {{"3", "Timed out while trying to open db."}, {"5", "Timed out while trying to acquire the lock."}};
        for (String[] c : cases) {
            try {
                new TaskDispatcher(Integer.parseInt(c[0])).apply(cause);
                fail("kind " + c[0] + " returned");
            } catch (SynchronizationException e) {
                assertEquals(c[1], e.getMessage());
                assertSame(cause, e.getCause());
            }
        }
    }

    @Test
    public void firstLongFallsBackToZeroOrNull() {
        // Kind 4 takes the first row's long, here 5 out of 5 and 6, and yields 0 for an empty
        // cursor. Kind 7 does the same but yields null when the cursor is empty.
        assertEquals(5L, read(4, 5L, 6L));
        assertEquals(0L, read(4));
        assertEquals(5L, read(7, 5L, 6L));
        assertNull(read(7));
    }

    @Test
    public void rowChecksTellWhetherTheCursorHasRows() {
        for (int kind : new int[] {8, 9}) {
            // Kinds 8 and 9 return true for a cursor with one row and false for a cursor with
            // none.
            assertEquals(true, read(kind, 1L));
            assertEquals(false, read(kind));
        }
    }

    @Test
    public void payloadChunksAreJoinedInOrder() {
        // Kind 10 concatenates each row's byte array in cursor order, so {1, 2} followed by {3}
        // gives {1, 2, 3}.
        byte[] payload = (byte[]) read(10, new byte[] {1, 2}, new byte[] {3});
        assertArrayEquals(new byte[] {1, 2, 3}, payload);
    }
}
