package com.caldedex.libseeuid.ui.activity;

import b.j_2;

import t8.a_2;

import u8.n_2;

public final class OcrExtrasProvider extends n_2 implements a_2 {
    public final a_2 extrasProducer;
    public final j_2 owner;

    public OcrExtrasProvider(a_2 extrasProducer, j_2 owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public final d1.a_2 c() {
        a_2 extrasProducer = this.extrasProducer;
        d1.a_2 defaultCreationExtras;
        // Extras come from extrasProducer only when it and its result are both non-null. Otherwise
        // owner.A() is used, which the activities always get because they pass null.
        if (extrasProducer == null || (defaultCreationExtras = (d1.a_2) extrasProducer.c()) == null) {
            return this.owner.A();
        }
        return defaultCreationExtras;
    }
}
