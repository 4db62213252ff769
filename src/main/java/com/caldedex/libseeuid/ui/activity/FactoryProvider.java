/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, as one of the three
 * providers SDKHomeActivity hands to ViewModelLazy.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {

	public final ComponentActivity owner;

	public FactoryProvider(ComponentActivity owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public final ViewModelProvider.Factory invoke() {
		// This is read on each call rather than stored, so it reflects the owner at the moment the
		// view model is built.
		return owner.getDefaultViewModelProviderFactory();
	}
}
