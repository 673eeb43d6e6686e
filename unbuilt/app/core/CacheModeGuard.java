/*
 * Condition that is always met in mode 0. In other modes it holds only while the platform is not
 * suspended and no session holder value is set.
 */
package app.core;

import app.platform.PlatformController;
import app.platform.PlatformState;

import java.util.Observer;

public final class CacheModeGuard extends ObservableCondition {
    public final int mode;

    public CacheModeGuard(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final boolean isMet() {
        switch (this.mode) {
            case 0:
                return true;

            default:
                return !PlatformState.isSuspended() && (JsonToken.session == null || JsonToken.session.holder.value == null);
        }
    }

    @Override
    public final boolean observe(Observer observer) {
        switch (this.mode) {
            case 0:
                // Mode 0 activates the platform controller when the platform is pending, before
                // registering the observer.
                if (PlatformState.isPending()) {
                    PlatformController.setActive(true);
                }
                return super.observe(observer);

            default:
                return super.observe(observer);
        }
    }
}
