package continuations;

import kotlin.coroutines.Continuation;

/** The continuation a coroutine body resumes: kotlin's Continuation. */
public interface Completion<T> extends Continuation<T> {
}
