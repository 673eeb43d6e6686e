// Stand-in for an SDK's animated view (the SDK is not served by any registry): the alpha and the
// progress that AnimationUpdateListener drives.
package views

import android.content.Context
import android.view.View

open class AnimatedView(context: Context) : View(context) {
    var animatedAlpha = 0f
    var animatedProgress = 0f
}
