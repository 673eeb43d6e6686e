package events;

/** Told of a boolean state change. */
public interface StateChangeListener {
    void onStateChanged(boolean state);
}
