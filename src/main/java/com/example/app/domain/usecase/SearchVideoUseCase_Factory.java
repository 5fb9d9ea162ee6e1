/*
 * Builds SearchVideoUseCase objects for Dagger from a VideoRepo Provider. get() reads the provider
 * and leaves construction to the static newInstance.
 */
package com.example.app.domain.usecase;

import com.example.app.data.repository.VideoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchVideoUseCase_Factory implements Factory<SearchVideoUseCase> {
  private final Provider<VideoRepo> repoProvider;

  public SearchVideoUseCase_Factory(Provider<VideoRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SearchVideoUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static SearchVideoUseCase_Factory create(Provider<VideoRepo> repoProvider) {
    return new SearchVideoUseCase_Factory(repoProvider);
  }

  /**
   * Holds the only direct constructor call, so get() and callers outside Dagger go through one
   * construction path.
   */
  public static SearchVideoUseCase newInstance(VideoRepo repo) {
    return new SearchVideoUseCase(repo);
  }
}
