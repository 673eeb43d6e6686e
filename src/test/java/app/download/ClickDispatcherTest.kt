/*
 * Checks two kinds of ClickDispatcher under Robolectric. Kind 2 runs the action of a MenuAction
 * held together with an AdChoicesMenu. Kind 3 passes the clicked view to an AdCard listener held
 * together with an AdCardsView.
 */
package app.download

import android.view.View
import com.my.target.common.menu.MenuAction
import com.my.target.AdCard
import com.my.target.AdCardsView
import com.my.target.AdChoicesMenu
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClickDispatcherTest {
    private val view = View(RuntimeEnvironment.getApplication())

    @Test
    fun menuEntryClickRunsItsAction() {
        var runs = 0
        ClickDispatcher(2, AdChoicesMenu(), MenuAction("Hide") { runs++ }).onClick(view)
        // A single click must run the action exactly once.
        assertEquals(1, runs)
    }

    @Test
    fun cardClickGoesToTheCardListenerWithTheClickedView() {
        val clicked = mutableListOf<View?>()
        ClickDispatcher(3, AdCardsView(), AdCard { clicked += it }).onClick(view)
        assertEquals(listOf(view), clicked)
    }
}
