// Stand-in for the Tapjoy SDK's close button (not served by any registry): a plain image button
// with the clickable state that its animation listener restores.
package app.adunit;

import android.content.Context;
import android.widget.ImageButton;

public class CloseButton extends ImageButton {
    public boolean targetClickable;
    public boolean animating;

    public CloseButton(Context context) {
        super(context);
    }
}
