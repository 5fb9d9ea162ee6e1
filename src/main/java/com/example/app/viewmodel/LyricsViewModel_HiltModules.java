/*
 * Registers LyricsViewModel in two class-keyed Dagger maps. One binding exposes it as a ViewModel,
 * and a matching Boolean entry set to true records the same key.
 */
package com.example.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LyricsViewModel_HiltModules {
  private LyricsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body. Dagger uses the LyricsViewModel binding as the value for this
     * ViewModel map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LyricsViewModel.class)
    public abstract ViewModel binds(LyricsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LyricsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
