/*
 * Yields the CreationExtras that ViewModelLazy uses when it first creates ResultOCRActivity's
 * AuthViewModel. It prefers an optional producer and otherwise falls back to the activity's
 * defaults.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OcrExtrasProvider extends Lambda implements Function0 {
    public final Function0 extrasProducer;
    public final ComponentActivity owner;

    public OcrExtrasProvider(Function0 extrasProducer, ComponentActivity owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        Function0 extrasProducer = this.extrasProducer;
        androidx.lifecycle.viewmodel.CreationExtras defaultCreationExtras;
        // A null producer and a producer that returns null both fall back to the defaults.
        // ResultOCRActivity passes null, so there the activity defaults are always used.
        if (extrasProducer == null || (defaultCreationExtras = (androidx.lifecycle.viewmodel.CreationExtras) extrasProducer.invoke()) == null) {
            return this.owner.getDefaultViewModelCreationExtras();
        }
        return defaultCreationExtras;
    }
}
