/*
 * Checks that ImageViewBitmapSetter, invoked from a worker thread, gets the bitmap onto the
 * ImageView once the main looper runs. It also checks that a null view is accepted.
 */
package app.ui.bindings

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageViewBitmapSetterTest {
    @Test
    fun bitmapGoesToTheImageViewOnTheUiThread() {
        val imageView = ImageView(RuntimeEnvironment.getApplication())
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)

        val worker = Thread { ImageViewBitmapSetter(imageView).invoke(bitmap) }
        worker.start()
        // join makes sure the worker has finished before idle drains the main looper, so the
        // queued work is there to run.
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(bitmap, (imageView.drawable as BitmapDrawable).bitmap)

        // Without an image view the bitmap is dropped.
        ImageViewBitmapSetter(null).invoke(bitmap)
    }
}
