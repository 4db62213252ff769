package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.IncludedPanelBinding;

import t8.l_2;

import u8.n_2;

/**
 * Shared singleton handed to BaseActivity to inflate IncludedPanelBinding.
 */
public final class PassportBindingFactory extends n_2 implements l_2 {
    public static final PassportBindingFactory INSTANCE = new PassportBindingFactory();

    public PassportBindingFactory() {
        super(1);
    }

    public final IncludedPanelBinding invoke(LayoutInflater it) {
        IncludedPanelBinding inflate = IncludedPanelBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object k(Object obj) {
        // Any argument that is not a LayoutInflater throws ClassCastException.
        return invoke((LayoutInflater) obj);
    }

}
