/*
 * Wraps TrendingViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean. Because
 * it holds no state, it hands out one instance from a holder class.
 */
package com.example.app.viewmodel;

import dagger.internal.Factory;

public final class TrendingViewModel_HiltModules_KeyModule_ProvideFactory implements
    Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into a Boolean to match the Factory type.
    return provide();
  }

  public static TrendingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrendingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TrendingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrendingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
