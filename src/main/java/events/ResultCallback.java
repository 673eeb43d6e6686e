package events;

/** A test of one value. */
public interface ResultCallback {
    boolean test(Object obj);
}
