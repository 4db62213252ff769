/*
 * Stateless Function1 that inflates a FormBinding from a LayoutInflater; ResultIDInfoActivity
 * passes its shared INSTANCE to BaseActivity as its binding factory.
 */
package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.FormBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultIDInfoBindingInflater extends Lambda implements Function1 {
    public static final ResultIDInfoBindingInflater INSTANCE = new ResultIDInfoBindingInflater();

    public ResultIDInfoBindingInflater() {
        super(1);
    }

    public final FormBinding inflate(LayoutInflater it) {
        FormBinding inflate = FormBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a LayoutInflater fails this cast with ClassCastException.
        return inflate((LayoutInflater) p1);
    }
}
