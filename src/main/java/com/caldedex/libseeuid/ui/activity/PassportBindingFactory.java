/*
 * Singleton one-argument function that ResultPassportActivity passes to BaseActivity's
 * constructor. It builds the screen's IncludedPanelBinding from a given LayoutInflater.
 */
package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.IncludedPanelBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PassportBindingFactory extends Lambda implements Function1 {
    public static final PassportBindingFactory INSTANCE = new PassportBindingFactory();

    public PassportBindingFactory() {
        super(1);
    }

    public final IncludedPanelBinding invoke(LayoutInflater it) {
        IncludedPanelBinding inflate = IncludedPanelBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object invoke(Object obj) {
        // Erased Function1 bridge that casts the argument and calls the typed overload; anything
        // other than a LayoutInflater throws ClassCastException.
        return invoke((LayoutInflater) obj);
    }

}
