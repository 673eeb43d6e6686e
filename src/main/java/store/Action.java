package store;

/** An action without arguments. */
public interface Action {
    void perform();
}
