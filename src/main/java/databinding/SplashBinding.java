/*
 * Inflates the splash layout and exposes only its ConstraintLayout root through the ViewBinding
 * contract.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.fragment_splash. */
public final class SplashBinding implements ViewBinding {
    public final ConstraintLayout root;

    private SplashBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params until it is attached, and a root of any
        // other type throws ClassCastException here.
        return new SplashBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_splash, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
