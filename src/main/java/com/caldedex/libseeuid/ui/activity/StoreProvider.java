package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.ViewModelStore;

import b.j_2;

import t8.a_2;

import u8.n_2;

/**
 * Hands ViewModelLazy the owner's ViewModelStore, read when the view model is first resolved.
 */
public final class StoreProvider extends n_2 implements a_2 {

	public final j_2 owner;

	public StoreProvider(j_2 owner) {
		super(0);
		this.owner = owner;
	}

	@Override
	public final ViewModelStore c() {
		return owner.E();
	}
}
