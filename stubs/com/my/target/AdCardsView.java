// Stand-in for an internal class of myTarget (not served by any registry): the view that shows ad
// cards; a card click is passed to the card's listener.
package com.my.target;

import android.view.View;

public class AdCardsView {
    public static void onCardClick(AdCardsView cardsView, AdCard card, View view) {
        card.listener.onClick(view);
    }
}
