package lambdas;

import continuations.Completion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import outcome.Done;

/** The body of a coroutine started with (scope, completion): kotlin's SuspendLambda of arity 2. */
public abstract class SuspendBlock extends SuspendLambda implements Completion<Object> {
    @SuppressWarnings("unchecked")
    protected SuspendBlock(Completion<?> completion) {
        super(2, (Continuation<Object>) (Continuation<?>) completion);
    }

    public abstract Completion<Done> create(Object value, Completion<?> completion);

    /** kotlinx's launch starts the body through this: a copy of it that finishes into the launched coroutine. */
    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        final Continuation<Object> launched = (Continuation<Object>) completion;
        return (Continuation<Unit>) (Continuation<?>) create(value, new Completion<Object>() {
            @Override
            public CoroutineContext getContext() {
                return launched.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                launched.resumeWith(result);
            }
        });
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
