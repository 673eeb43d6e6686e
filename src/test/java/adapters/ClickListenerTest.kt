package adapters

import com.my.target.common.menu.MenuAction
import com.my.target.g_2
import org.junit.Assert.assertEquals
import org.junit.Test

class ClickListenerTest {
    @Test
    fun menuRowClickRunsTheActionAtItsPosition() {
        val ran = mutableListOf<String>()
        val rows = g_2.a_2(g_2(), listOf(MenuAction("a") { ran += "a" }, MenuAction("b") { ran += "b" }))
        ClickListener(1, 2, rows).onClick(null)
        assertEquals(listOf("b"), ran)
    }
}
