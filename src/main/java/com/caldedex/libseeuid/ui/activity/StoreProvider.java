/*
 * Hands ViewModelLazy the activity's own ViewModelStore, so the AuthViewModel lives in the
 * activity's store.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements Function0 {

	public final ComponentActivity owner;

	public StoreProvider(ComponentActivity owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public final ViewModelStore invoke() {
		// The store is looked up on each call rather than kept in a field.
		return owner.getViewModelStore();
	}
}
