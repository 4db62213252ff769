/*
 * Wraps a Function1 as a LiveData Observer for ResultIDInfoActivity. Each changed value is passed
 * to the function, and equality and hash are taken from it, so two wrappers around one function
 * count as the same observer.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ResultIDInfoObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public ResultIDInfoObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p1) {
        this.function.invoke(p1);
    }

    @Override
    public final boolean equals(Object p1) {
        // Any object that is not both an Observer and a FunctionAdapter is unequal, null included.
        if (p1 instanceof Observer) {
            if (p1 instanceof FunctionAdapter) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) p1).getFunctionDelegate());
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
