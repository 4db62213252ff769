/*
 * Singleton one-argument function that ResultOCRActivity passes to BaseActivity's constructor. It
 * turns a LayoutInflater into the screen's EditFormBinding.
 */
package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.EditFormBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class OcrBindingFactory extends Lambda implements Function1 {
    public static final OcrBindingFactory INSTANCE = new OcrBindingFactory();

    public OcrBindingFactory() {
        super(1);
    }

    public final EditFormBinding invoke(LayoutInflater it) {
        EditFormBinding inflate = EditFormBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped Function1 entry point that casts and delegates, so an argument that is not a
        // LayoutInflater throws ClassCastException.
        return invoke((LayoutInflater) obj);
    }

}
