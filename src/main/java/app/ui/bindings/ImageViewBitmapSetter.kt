/*
 * Shows a bitmap in an optional ImageView, handing the view change to ThreadUtil.runOnUiThread so
 * invoke may come from another thread.
 */
package app.ui.bindings

import android.graphics.Bitmap
import android.widget.ImageView

import com.vungle.ads.internal.util.ThreadUtil

public class ImageViewBitmapSetter(private val imageView: ImageView?) : Function1<Bitmap, Unit> {
    companion object {
        private fun applyBitmap(imageView: ImageView, bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun invoke(bitmap: Bitmap) {
        // With a null view the bitmap is ignored.
        imageView?.let {
            ThreadUtil.runOnUiThread { applyBitmap(it, bitmap) }
        }
    }
}
