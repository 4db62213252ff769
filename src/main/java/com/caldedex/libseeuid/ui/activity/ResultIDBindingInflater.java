/*
 * Stateless Function1 that inflates a ButtonPanelBinding from a LayoutInflater; ResultIDActivity
 * passes its shared INSTANCE to BaseActivity as its binding factory.
 */
package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.ButtonPanelBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultIDBindingInflater extends Lambda implements Function1 {
    public static final ResultIDBindingInflater INSTANCE = new ResultIDBindingInflater();

    public ResultIDBindingInflater() {
        super(1);
    }

    public final ButtonPanelBinding inflate(LayoutInflater it) {
        ButtonPanelBinding inflate = ButtonPanelBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a LayoutInflater fails this cast with ClassCastException.
        return inflate((LayoutInflater) p1);
    }
}
