package support

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.pelvotor.newapp.activities.Main
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Starts the app as Android does, after ApplicationC, which the test runner has created. */
object App {
    /**
     * Creates the manifest's start-up providers, which Android runs before the app and Robolectric
     * only on first use, then starts Main as the launcher does.
     */
    fun launch(): ActivityController<Main> {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.galrilix.hideandseek.com.squareup.picasso")
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "net.galrilix.hideandseek.lifecycle-process")
        return Robolectric.buildActivity(Main::class.java).setup()
    }
}
