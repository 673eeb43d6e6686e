/*
 * Checks that BundleKeyCheck answers true only when the bundle has no entry for the key, for kinds
 * 0 and 1 alike.
 */
package app.ui.bindings

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleKeyCheckTest {
    @Test
    fun tellsWhetherTheBundleLacksTheKey() {
        // A key stored with a null value still counts as present, so only the key's presence
        // decides.
        val bundle = Bundle().apply { putString("id", null) }
        for (kind in 0..1) {
            assertEquals(false, BundleKeyCheck(bundle, kind)("id"))
            assertEquals(true, BundleKeyCheck(bundle, kind)("name"))
        }
    }
}
