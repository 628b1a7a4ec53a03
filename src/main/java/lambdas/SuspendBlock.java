package lambdas;

import continuations.Completion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import outcome.Done;

/** The body of a coroutine started with (scope, completion): kotlin's SuspendLambda of arity 2. */
public abstract class SuspendBlock extends SuspendLambda implements Completion<Object> {
    @SuppressWarnings("unchecked")
    protected SuspendBlock(Completion<?> completion) {
        super(2, (Continuation<Object>) (Continuation<?>) completion);
    }

    public abstract Completion<Done> create(Object value, Completion<?> completion);

    @Override
    public abstract Object invokeSuspend(Object result);
}
