// Stand-in for an internal class of myTarget (not served by any registry): an ad card, holding the
// listener that is told when the card is clicked.
package com.my.target;

import android.view.View;

public class l3_2 {
    final View.OnClickListener listener;

    public l3_2(View.OnClickListener listener) {
        this.listener = listener;
    }
}
