package defaults;

/** The default value that TaskDispatcher(0) provides. */
public enum Defaults {
    INSTANCE
}
