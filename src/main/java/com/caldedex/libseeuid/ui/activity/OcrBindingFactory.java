package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.EditFormBinding;

import t8.l_2;

import u8.n_2;

/**
 * Shared singleton handed to BaseActivity to inflate EditFormBinding.
 */
public final class OcrBindingFactory extends n_2 implements l_2 {
    public static final OcrBindingFactory INSTANCE = new OcrBindingFactory();

    public OcrBindingFactory() {
        super(1);
    }

    public final EditFormBinding invoke(LayoutInflater it) {
        EditFormBinding inflate = EditFormBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object k(Object obj) {
        // Any argument that is not a LayoutInflater throws ClassCastException.
        return invoke((LayoutInflater) obj);
    }

}
