/*
 * Lets ResultPassportActivity refer to its view model factory at construction time, while the
 * activity is only asked for it once ViewModelLazy resolves the view model.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Hands ViewModelLazy the factory from owner.getDefaultViewModelProviderFactory() on every call and caches nothing.
 */
public final class PassportFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;

    public PassportFactoryProvider(ComponentActivity ownerProducer) {
        super(0);
        this.owner = ownerProducer;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.owner.getDefaultViewModelProviderFactory();
    }
}
