/*
 * Hands ViewModelLazy ResultPassportActivity's ViewModelStore, so its AuthViewModel is stored in
 * and reused from that activity's store.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PassportStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;

    public PassportStoreProvider(ComponentActivity ownerProducer) {
        super(0);
        this.owner = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // Looked up at call time, not in the constructor, because the activity is passed in while
        // it is still being constructed.
        ViewModelStore viewModelStore = this.owner.getViewModelStore();
        return viewModelStore;
    }
}
