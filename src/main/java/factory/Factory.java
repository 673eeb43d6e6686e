package factory;

/** A factory of the given kind, which the other TaskDispatcher kinds provide. */
public final class Factory {
    public final int kind;

    public Factory(int kind) {
        this.kind = kind;
    }
}
