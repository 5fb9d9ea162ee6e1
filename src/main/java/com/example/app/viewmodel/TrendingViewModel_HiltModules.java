/*
 * Registers TrendingViewModel in two Dagger multibound maps keyed by the same class. BindsModule
 * maps it to the view model as a ViewModel, and KeyModule maps it to true.
 */
package com.example.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrendingViewModel_HiltModules {
  private TrendingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrendingViewModel.class)
    public abstract ViewModel binds(TrendingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    /**
     * The private constructor blocks instantiation. Every KeyModule member is static, so no
     * instance is needed.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrendingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
