/*
 * Declares two Dagger modules for MusicDetailViewModel that share one class key. BindsModule puts
 * the view model into a ViewModel map, and KeyModule puts a constant true into a Boolean map.
 */
package com.example.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MusicDetailViewModel_HiltModules {
  /**
   * The private constructor leaves the outer class as a container for the two nested modules only.
   */
  private MusicDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MusicDetailViewModel.class)
    public abstract ViewModel binds(MusicDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MusicDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
