/*
 * Inflates the update screen and looks up its update button once, at construction, so later reads
 * are plain field accesses.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.fragment_update_app. */
public final class UpdateAppBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View updateButton;

    private UpdateAppBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no view with this id, and updateButton
        // then stays null.
        updateButton = root.findViewById(R.id.updateButton);
    }

    public static UpdateAppBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, and the cast expects a ConstraintLayout root.
        return new UpdateAppBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_update_app, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
