// Stand-in for myTarget's MenuAction (not served by any registry): an entry of the ad-choices menu,
// a title and the action it performs.
package com.my.target.common.menu;

public class MenuAction {
    private final String title;
    private final Runnable action;

    public MenuAction(String title, Runnable action) {
        this.title = title;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void perform() {
        action.run();
    }
}
