// Stand-in for an internal class of myTarget (not served by any registry): the view that shows ad
// cards; a card click is passed to the card's listener.
package com.my.target;

import android.view.View;

public class w3_2 {
    public static void a(w3_2 cardsView, l3_2 card, View view) {
        card.listener.onClick(view);
    }
}
