/*
 * Singleton one-argument function that ResultVerificationIDActivity passes to BaseActivity's
 * constructor. It inflates the screen's DashboardBinding from a LayoutInflater.
 */
package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.DashboardBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class VerificationBindingFactory extends Lambda implements Function1 {
    public static final VerificationBindingFactory INSTANCE = new VerificationBindingFactory();

    public VerificationBindingFactory() {
        super(1);
    }

    public final DashboardBinding invoke(LayoutInflater it) {
        DashboardBinding inflate = DashboardBinding.inflate(it);
        return inflate;
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped Function1 bridge that casts and calls the typed overload, so passing anything
        // other than a LayoutInflater throws ClassCastException.
        return invoke((LayoutInflater) obj);
    }

}
