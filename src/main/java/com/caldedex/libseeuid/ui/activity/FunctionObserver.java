package com.caldedex.libseeuid.ui.activity;

import androidx.lifecycle.Observer;

import h8.b_2;

import t8.l_2;

import u8.h_2;
import u8.m_2;

/**
 * Adapts a one-argument function to an androidx Observer, passing each changed value straight to
 * k.
 */
public final class FunctionObserver implements Observer, h_2 {

	public final l_2 function;

	public FunctionObserver(l_2 function) {
		m_2.f(function, "function");
		this.function = function;
	}

	@Override
	public final b_2 a() {
		return function;
	}

	@Override
	public final void onChanged(Object obj) {
		function.k(obj);
	}

	@Override
	public final boolean equals(Object obj) {
		// Equal only to another Observer that is also h_2 wrapping an equal function. hashCode
		// follows the same function.
		if ((obj instanceof Observer) && (obj instanceof h_2)) {
			return m_2.a(a(), ((h_2) obj).a());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return a().hashCode();
	}
}
