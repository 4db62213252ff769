/*
 * Turns a Kotlin lambda into an androidx Observer for ResultPassportActivity's LiveData. Equality
 * and hash code follow the wrapped function, so adapters around one lambda match each other.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Forwards LiveData changes to the wrapped function.
public final class PassportObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public PassportObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        // Whatever the lambda returns is ignored.
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares by delegate with any Observer that is also a FunctionAdapter, including
        // adapters of other classes; every other object is unequal.
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
