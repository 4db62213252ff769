/*
 * Turns a LayoutInflater into a KeypadBinding, through a single shared instance that
 * SDKHomeActivity passes to its base class.
 */
package com.caldedex.libseeuid.ui.activity;

import android.view.LayoutInflater;

import app.ui.binding.KeypadBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ViewBindingInflater extends Lambda implements Function1 {
  /**
   * The class holds no state, so one shared instance serves every activity.
   */
  public static final ViewBindingInflater INSTANCE = new ViewBindingInflater();
  public ViewBindingInflater(){ super(1); }
  public final KeypadBinding inflate(LayoutInflater it) {
    Intrinsics.checkNotNullParameter(it, "it");
    KeypadBinding binding = KeypadBinding.inflate(it);
    // The binding is checked to be non-null before it is returned.
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(it)");
    return binding;
  }

  @Override
  public Object invoke(Object o) {
    // The cast means any argument that is not a LayoutInflater fails here.
    return inflate((LayoutInflater) o);
  }
}
