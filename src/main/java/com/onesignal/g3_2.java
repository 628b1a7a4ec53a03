package com.onesignal;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import dispatch.WorkScope;

import functions.BinaryFunction;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Helpers the screens share (not the push SDK); each hands the work on to the library that does it. */
public final class g3_2 {
    private g3_2() {
    }

    public static View q(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static NavController r(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static void f0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Runs block.invoke(scope, null) in a coroutine on the scope's dispatcher. */
    public static Job J(WorkScope scope, BinaryFunction block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (receiver, completion) -> block.invoke(scope, null));
    }

    public static Object m(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
