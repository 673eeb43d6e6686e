package za;

/** Provides a value. */
public interface a_2 {
    Object get();
}
