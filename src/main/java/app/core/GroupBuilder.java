package app.core;

import app.base.MessageBuilder;

/**
 * Builder for {@link EventGroup}
 *
 */
public final class GroupBuilder extends MessageBuilder {
    public String    name;
    public EventType type;

    public GroupBuilder() {
        // Every GroupBuilder passes kind 3 to MessageBuilder, and its fields start out null.
        super(3);
    }
}
