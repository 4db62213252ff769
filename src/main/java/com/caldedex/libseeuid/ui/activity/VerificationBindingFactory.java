package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.DashboardBinding;

import t8.l_2;

import u8.n_2;

/**
 * Shared singleton handed to BaseActivity to inflate DashboardBinding.
 */
public final class VerificationBindingFactory extends n_2 implements l_2 {
    public static final VerificationBindingFactory INSTANCE = new VerificationBindingFactory();

    public VerificationBindingFactory() {
        super(1);
    }

    public final DashboardBinding invoke(LayoutInflater it) {
        DashboardBinding inflate = DashboardBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object k(Object obj) {
        // Any argument that is not a LayoutInflater throws ClassCastException.
        return invoke((LayoutInflater) obj);
    }

}
