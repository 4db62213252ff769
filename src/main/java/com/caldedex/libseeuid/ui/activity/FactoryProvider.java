package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import b.j_2;

import t8.a_2;

import u8.n_2;

/**
 * Hands ViewModelLazy the owner's factory, read when the view model is first resolved.
 */
public final class FactoryProvider extends n_2 implements a_2 {

	public final j_2 owner;

	public FactoryProvider(j_2 owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public final ViewModelProvider.Factory c() {
		return owner.z();
	}
}
