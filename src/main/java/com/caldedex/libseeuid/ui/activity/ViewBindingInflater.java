package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.KeypadBinding;

import t8.l_2;

import u8.n_2;

/**
 * Stateless singleton handed to BaseActivity. k casts its argument to LayoutInflater and returns
 * the inflated KeypadBinding.
 */
public final class ViewBindingInflater extends n_2 implements l_2 {
  public static final ViewBindingInflater INSTANCE = new ViewBindingInflater();
  public ViewBindingInflater(){ super(1); }
  public final KeypadBinding inflate(LayoutInflater it) {
    u8.m_2.f(it, "it");
    KeypadBinding binding = KeypadBinding.inflate(it);
    u8.m_2.e(binding, "inflate(it)");
    return binding;
  }

  @Override
  public Object k(Object o) {
    return inflate((LayoutInflater) o);
  }
}
