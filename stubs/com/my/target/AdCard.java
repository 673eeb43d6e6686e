// Stand-in for an internal class of myTarget (not served by any registry): an ad card, holding the
// listener that is told when the card is clicked.
package com.my.target;

import android.view.View;

public class AdCard {
    final View.OnClickListener listener;

    public AdCard(View.OnClickListener listener) {
        this.listener = listener;
    }
}
