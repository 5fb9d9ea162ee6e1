/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. The factory holds no state, so
 * create() returns one shared instance kept in a lazily loaded holder class.
 */
package com.example.app.viewmodel;

import dagger.internal.Factory;

public final class MusicDetailViewModel_HiltModules_KeyModule_ProvideFactory implements
    Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MusicDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MusicDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on its first use in create(), so INSTANCE is created once
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final MusicDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
