package coroutines;

public interface KeyedElement extends Element2 {
    
    static int initKey() {
        return 0;
    }

    /**
     * KEY is always 0, set once when the interface initializes.
     */
    int KEY = initKey();
}
