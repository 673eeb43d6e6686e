package validation;

/** Takes one value. */
public interface ValueConsumer {
    void accept(Object obj);
}
