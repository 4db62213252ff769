package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.ViewModelProvider;

import b.j_2;

import t8.a_2;

import u8.n_2;

/**
 * Hands ViewModelLazy the factory from owner.z() on every call and caches nothing.
 */
public final class PassportFactoryProvider extends n_2 implements a_2 {
    public final j_2 owner;

    public PassportFactoryProvider(j_2 ownerProducer) {
        super(0);
        this.owner = ownerProducer;
    }

    @Override
    public final ViewModelProvider.Factory c() {
        return this.owner.z();
    }
}
