/*
 * Stateless Function1 that inflates an ActionPanelBinding from a LayoutInflater;
 * ResultLivenessActivity passes its shared INSTANCE to BaseActivity as its binding factory.
 */
package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.ActionPanelBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultLivenessBindingInflater extends Lambda implements Function1 {
    public static final ResultLivenessBindingInflater INSTANCE = new ResultLivenessBindingInflater();

    public ResultLivenessBindingInflater() {
        super(1);
    }

    public final ActionPanelBinding inflate(LayoutInflater it) {
        ActionPanelBinding inflate = ActionPanelBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a LayoutInflater fails this cast with ClassCastException.
        return inflate((LayoutInflater) p1);
    }
}
