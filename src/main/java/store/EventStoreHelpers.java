package store;

import android.database.Cursor;

import functional.Transform;

/** The event store's helpers. */
public final class EventStoreHelpers {
    /** Maps the cursor with transform, then closes it. */
    public static Object mapCursor(Cursor cursor, Transform transform) {
        try {
            return transform.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
