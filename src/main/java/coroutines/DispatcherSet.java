package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Java names for the dispatchers. */
public final class DispatcherSet {
    public static final CoroutineDispatcher Main = Dispatchers.getMain();
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
}
