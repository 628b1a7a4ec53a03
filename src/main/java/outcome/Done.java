package outcome;

/** The value a finished coroutine body returns. */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
