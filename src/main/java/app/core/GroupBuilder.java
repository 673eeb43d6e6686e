package app.core;

import app.base.KindedBase;

/**
 * Builder for {@link EventGroup}
 *
 */
public final class GroupBuilder extends KindedBase {
    public String    name;
    public EventType type;

    public GroupBuilder() {
        // Every GroupBuilder passes kind 3 to KindedBase, and its fields start out null.
        super(3);
    }
}
