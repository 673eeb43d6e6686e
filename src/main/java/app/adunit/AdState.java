/*
 * Serializable holder of three mutable public fields with no behaviour.
 */
package app.adunit;

import java.io.Serializable;

public final class AdState implements Serializable {
    public boolean active;
    public int index;
    public boolean visible;
}
