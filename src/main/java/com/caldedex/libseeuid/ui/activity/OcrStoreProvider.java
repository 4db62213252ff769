package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.ViewModelStore;

import b.j_2;

import t8.a_2;

import u8.n_2;

/**
 * Supplies the ViewModelStore from owner.E(). ViewModelLazy keeps AuthViewModel in that store.
 */
public final class OcrStoreProvider extends n_2 implements a_2 {
    public final j_2 owner;

    public OcrStoreProvider(j_2 ownerProducer) {
        super(0);
        this.owner = ownerProducer;
    }

    @Override
    public final ViewModelStore c() {
        ViewModelStore viewModelStore = this.owner.E();
        return viewModelStore;
    }
}
