/*
 * Adapts VideoSearchViewModel_HiltModules.KeyModule.provide() to a Dagger Factory of Boolean and
 * shares a single stateless instance through create().
 */
package com.example.app.viewmodel;

import dagger.internal.Factory;

public final class VideoSearchViewModel_HiltModules_KeyModule_ProvideFactory implements
    Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on the first call to create(), so INSTANCE is created
   * once with no explicit synchronization.
   */
  private static final class InstanceHolder {
    private static final VideoSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
