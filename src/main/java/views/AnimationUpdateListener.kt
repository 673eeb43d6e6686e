/*
 * Pushes each frame's Float value from a ValueAnimator into an AnimatedView, into animatedAlpha
 * for mode 0 and animatedProgress for any other mode, then asks for a redraw on the next animation
 * frame.
 */
package views

import android.animation.ValueAnimator

class AnimationUpdateListener(val view: AnimatedView, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                view.apply {
                    // The cast needs a Float animator such as one from ofFloat, since any other
                    // value type throws ClassCastException.
                    animatedAlpha = animation.animatedValue as Float
                    postInvalidateOnAnimation()
                }
            }

            else -> {
                view.apply {
                    animatedProgress = animation.animatedValue as Float
                    postInvalidateOnAnimation()
                }
            }
        }
    }
}
