package functional;

/** A function of one value. */
public interface Transform {
    Object apply(Object obj);
}
