// Stand-in for an internal class of myTarget (not served by any registry): the ad-choices menu,
// whose entry click runs that entry's action; a_2 is the menu's list adapter, whose row click is
// the click of the entry at that position.
package com.my.target;

import android.view.View;

import com.my.target.common.menu.MenuAction;

import java.util.List;

public class g_2 {
    public static void a(g_2 menu, MenuAction action, View view) {
        action.perform();
    }

    public static class a_2 {
        private final g_2 menu;
        private final List<MenuAction> actions;

        public a_2(g_2 menu, List<MenuAction> actions) {
            this.menu = menu;
            this.actions = actions;
        }

        public static void a(a_2 adapter, int position, View view) {
            g_2.a(adapter.menu, adapter.actions.get(position), view);
        }
    }
}
