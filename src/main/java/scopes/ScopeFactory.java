package scopes;

import dispatch.WorkScope;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScopeKt;

/** Makes a scope over the context; kotlinx's CoroutineScope(context) gives it its Job. */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static WorkScope create(CoroutineContext context) {
        return new WorkScope(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }
}
