/*
 * Holds the subscription row's LinearLayout root and its button, both found by the caller.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.recycler_sub_item, the subscription row of the content list. */
public final class SubItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatButton disableBtn;

    /**
     * The root comes last, after the button, which is the reverse of the field order.
     */
    public SubItemBinding(int unused, AppCompatButton disableBtn, LinearLayout root) {
        this.root = root;
        this.disableBtn = disableBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
