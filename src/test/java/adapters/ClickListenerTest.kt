/*
 * Checks that ClickListener(1, 2, rows) runs exactly one menu action, the second of the two.
 */
package adapters

import com.my.target.common.menu.MenuAction
import com.my.target.AdChoicesMenu
import org.junit.Assert.assertEquals
import org.junit.Test

class ClickListenerTest {
    @Test
    fun menuRowClickRunsTheActionAtItsPosition() {
        val ran = mutableListOf<String>()
        val rows = AdChoicesMenu.ActionsAdapter(AdChoicesMenu(), listOf(MenuAction("a") { ran += "a" }, MenuAction("b") { ran += "b" }))
        // The view passed is null, so this click path must not touch it.
        ClickListener(1, 2, rows).onClick(null)
        assertEquals(listOf("b"), ran)
    }
}
