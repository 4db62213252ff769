package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.Observer;

import h8.b_2;

import t8.l_2;

import u8.h_2;
import u8.m_2;

// Forwards LiveData changes to the wrapped function.
public final class PassportObserverAdapter implements Observer, h_2 {
    public final l_2 function;

    public PassportObserverAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final b_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.k(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality follows the wrapped function, so two adapters around the same function compare
        // equal.
        if (obj instanceof Observer && obj instanceof h_2) {
            return m_2.a(a(), ((h_2) obj).a());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the same function as equals, which keeps the two consistent.
        return a().hashCode();
    }
}
