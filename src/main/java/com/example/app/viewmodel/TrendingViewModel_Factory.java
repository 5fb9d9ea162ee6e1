/*
 * Builds TrendingViewModel for Dagger from a GetTrendingUseCase Provider stored at construction.
 * get() resolves the provider, and newInstance calls the view model constructor with the result.
 */
package com.example.app.viewmodel;

import com.example.app.domain.usecase.GetTrendingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingViewModel_Factory implements Factory<TrendingViewModel> {
  private final Provider<GetTrendingUseCase> getTrendingProvider;

  public TrendingViewModel_Factory(Provider<GetTrendingUseCase> getTrendingProvider) {
    this.getTrendingProvider = getTrendingProvider;
  }

  @Override
  public TrendingViewModel get() {
    return newInstance(getTrendingProvider.get());
  }

  public static TrendingViewModel_Factory create(
      Provider<GetTrendingUseCase> getTrendingProvider) {
    // Only wraps the provider. Nothing is resolved until get() is called.
    return new TrendingViewModel_Factory(getTrendingProvider);
  }

  public static TrendingViewModel newInstance(GetTrendingUseCase getTrending) {
    return new TrendingViewModel(getTrending);
  }
}
