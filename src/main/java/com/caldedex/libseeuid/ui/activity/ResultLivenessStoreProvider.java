/*
 * Gives ViewModelLazy the owner activity's ViewModelStore, which scopes ResultLivenessActivity's
 * ImageUploadViewModel to that activity across configuration changes.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultLivenessStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;

    @Override
    public final ViewModelStore invoke() {
        // Throws if it is read before the activity is attached to its application.
        return this.owner.getViewModelStore();
    }

    public ResultLivenessStoreProvider(ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }
}
