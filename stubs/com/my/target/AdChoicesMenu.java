// Stand-in for an internal class of myTarget (not served by any registry): the ad-choices menu,
// whose entry click runs that entry's action; ActionsAdapter is the menu's list adapter, whose row
// click is the click of the entry at that position.
package com.my.target;

import android.view.View;

import com.my.target.common.menu.MenuAction;

import java.util.List;

public class AdChoicesMenu {
    public static void onActionClick(AdChoicesMenu menu, MenuAction action, View view) {
        action.perform();
    }

    public static class ActionsAdapter {
        private final AdChoicesMenu menu;
        private final List<MenuAction> actions;

        public ActionsAdapter(AdChoicesMenu menu, List<MenuAction> actions) {
            this.menu = menu;
            this.actions = actions;
        }

        public static void onRowClick(ActionsAdapter adapter, int position, View view) {
            AdChoicesMenu.onActionClick(adapter.menu, adapter.actions.get(position), view);
        }
    }
}
