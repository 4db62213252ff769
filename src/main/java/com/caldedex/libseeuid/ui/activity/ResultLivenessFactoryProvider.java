/*
 * Hands ViewModelLazy the owner activity's default ViewModelProvider.Factory, which is used only
 * when the store holds no ImageUploadViewModel yet.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultLivenessFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Fetched from the owner on each invoke rather than kept in a field.
        return this.owner.getDefaultViewModelProviderFactory();
    }

    public ResultLivenessFactoryProvider(ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }
}
