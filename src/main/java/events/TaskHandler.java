package events;

/** Told when a task starts, stops, or is reset. */
public interface TaskHandler {
    void onStarted();

    void onStopped();

    void onReset();
}
