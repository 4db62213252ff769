/*
 * Supplies the CreationExtras used when a ViewModel is created for the activity. The optional
 * producer is asked first, and the activity's default extras are used when there is no producer or
 * it returns null.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ExtrasProvider extends Lambda implements Function0 {

	public final ComponentActivity owner;
	public final Function0 extrasProducer;

	public ExtrasProvider(Function0 extrasProducer, ComponentActivity owner) {
		super(0);
		this.extrasProducer = extrasProducer;
		this.owner = owner;
	}

	@Override
	public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
		// SDKHomeActivity passes a null producer, so in that case this always returns the
		// activity's default extras.
		if (extrasProducer != null) {
			androidx.lifecycle.viewmodel.CreationExtras extras = (androidx.lifecycle.viewmodel.CreationExtras) extrasProducer.invoke();
			if (extras != null) {
				return extras;
			}
		}
		return owner.getDefaultViewModelCreationExtras();
	}


}
