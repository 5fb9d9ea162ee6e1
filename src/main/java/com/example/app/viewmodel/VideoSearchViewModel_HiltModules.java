/*
 * Declares Dagger modules that register VideoSearchViewModel under its class key in two maps. It
 * goes into a ViewModel map through @Binds and into a Boolean map, with the value true, through
 * @Provides.
 */
package com.example.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoSearchViewModel_HiltModules {
  private VideoSearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideoSearchViewModel.class)
    public abstract ViewModel binds(VideoSearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoSearchViewModel.class)
    public static boolean provide() {
      // Always true. The entry marks the key rather than carrying a setting.
      return true;
    }
  }
}
