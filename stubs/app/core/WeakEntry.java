// Stand-in for an ad SDK's weak-reference entry (the SDK is not served by any registry): the
// references that TypedReferenceQueue hands out.
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakEntry extends WeakReference {
    public WeakEntry(Object referent, ReferenceQueue queue) {
        super(referent, queue);
    }
}
