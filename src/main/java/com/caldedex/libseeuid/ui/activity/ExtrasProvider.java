package com.caldedex.libseeuid.ui.activity;

import b.j_2;

import t8.a_2;

import u8.n_2;

public final class ExtrasProvider extends n_2 implements a_2 {

	public final j_2 owner;
	public final a_2 extrasProducer;

	public ExtrasProvider(a_2 extrasProducer, j_2 owner) {
		super(0);
		this.extrasProducer = extrasProducer;
		this.owner = owner;
	}

	@Override
	public final d1.a_2 c() {
		// A null producer or a null result falls back to the owner's extras. SDKHomeActivity
		// passes null, so it always gets the owner's.
		if (extrasProducer != null) {
			d1.a_2 extras = (d1.a_2) extrasProducer.c();
			if (extras != null) {
				return extras;
			}
		}
		return owner.A();
	}


}
