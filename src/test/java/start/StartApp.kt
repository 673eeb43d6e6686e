/*
 * Builds the server's content from test resources: the two example feeds under their own names,
 * and one shared example image served under both image paths. Native graphics mode lets the saved
 * PNG show real drawing. The test asserts nothing; its output is the printed text and the picture.
 */
package start

import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import net.galrilix.hideandseek.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import support.App
import support.LoopbackServer
import support.Screens
import java.io.File

/**
 * The README's start command (not part of the test run): serves the example feed, starts the app
 * as Android does, prints the first screen's texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val example = listOf("posts.json", "apps.json").associate {
            "/$it" to javaClass.getResource("/example/$it")!!.readBytes()
        } + listOf("castle", "forest").associate { "/img/$it.png" to javaClass.getResource("/example/image.png")!!.readBytes() }
        // use closes the server even if the launch or a wait throws.
        LoopbackServer(example).use {
            val main = App.launch().get()
            Screens.idleUntil { (main.findViewById<RecyclerView>(R.id.recycler_content_list)?.childCount ?: 0) > 0 }
            val screen = main.window.decorView
            val list = main.findViewById<RecyclerView>(R.id.recycler_content_list)!!
            // Waits until every laid-out row's image has a drawable, so the picture is not taken
            // while images are still loading.
            Screens.idleUntil { (0 until list.childCount).all { list.getChildAt(it).findViewById<ImageView>(R.id.image)!!.drawable != null } }
            println(Screens.texts(screen).joinToString("\n", "--- the screen shows ---\n", "\n---"))
            Screens.png(screen, File("target/start-screen.png"))
        }
    }
}
