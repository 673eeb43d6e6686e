/*
 * Animator listener tied to an owner whose c field must hold a CloseButton. On end or cancel it
 * applies the button's targetClickable with setClickable and clears animating, while start and
 * repeat do nothing.
 */
package app.adunit;

import android.animation.Animator;

import androidx.activity.i_2;

// Restores the close button's clickable state once its animation stops
public final class ClickableResetListener implements Animator.AnimatorListener {
    public final i_2 owner;

    public ClickableResetListener(i_2 owner) {
        this.owner = owner;
    }

    /**
     * Cancel runs the same reset as end, so an animation cut short still restores the button.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        CloseButton closeButton = (CloseButton) this.owner.c;
        closeButton.setClickable(closeButton.targetClickable);
        closeButton.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CloseButton closeButton = (CloseButton) this.owner.c;
        closeButton.setClickable(closeButton.targetClickable);
        closeButton.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
