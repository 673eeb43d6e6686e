/*
 * Checks how AnimationUpdateListener routes the animator's value into an AnimatedView by mode:
 * mode 0 sets only the animated alpha, mode 2 only the animated progress, and the other field
 * stays at 0.
 */
package views

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnimationUpdateListenerTest {
    @Test
    fun modeZeroDrivesAlphaAndAnyOtherModeDrivesProgress() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = LinearInterpolator()
        // With a linear interpolator over 0 to 1, a fraction of 0.25 gives an animated value of
        // 0.25, which each view is expected to receive.
        animator.setCurrentFraction(0.25f)

        val alphaView = AnimatedView(RuntimeEnvironment.getApplication())
        AnimationUpdateListener(alphaView, 0).onAnimationUpdate(animator)
        assertEquals(0.25f, alphaView.animatedAlpha, 0f)
        assertEquals(0f, alphaView.animatedProgress, 0f)

        val progressView = AnimatedView(RuntimeEnvironment.getApplication())
        AnimationUpdateListener(progressView, 2).onAnimationUpdate(animator)
        assertEquals(0.25f, progressView.animatedProgress, 0f)
        assertEquals(0f, progressView.animatedAlpha, 0f)
    }
}
