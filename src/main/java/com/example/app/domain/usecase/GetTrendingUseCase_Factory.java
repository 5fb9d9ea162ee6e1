/*
 * Builds GetTrendingUseCase for Dagger from a PublicRepo supplied through a Provider, so the
 * repository is looked up only when get() runs.
 */
package com.example.app.domain.usecase;

import com.example.app.data.repository.PublicRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTrendingUseCase_Factory implements Factory<GetTrendingUseCase> {
  private final Provider<PublicRepo> repoProvider;

  public GetTrendingUseCase_Factory(Provider<PublicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetTrendingUseCase get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Wraps the given provider without calling it. Nothing is resolved until get() is called on the
   * returned factory.
   */
  public static GetTrendingUseCase_Factory create(Provider<PublicRepo> repoProvider) {
    return new GetTrendingUseCase_Factory(repoProvider);
  }

  public static GetTrendingUseCase newInstance(PublicRepo repo) {
    return new GetTrendingUseCase(repo);
  }
}
