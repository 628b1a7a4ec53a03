package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatcher for background work: kotlinx's Dispatchers.IO. */
public final class Pools {
    public static final CoroutineDispatcher background = Dispatchers.getIO();

    private Pools() {
    }
}
