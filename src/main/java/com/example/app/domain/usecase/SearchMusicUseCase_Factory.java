/*
 * Dagger factory for SearchMusicUseCase. create() stores a PublicRepo Provider, and get() resolves
 * it and builds the use case through newInstance.
 */
package com.example.app.domain.usecase;

import com.example.app.data.repository.PublicRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchMusicUseCase_Factory implements Factory<SearchMusicUseCase> {
  private final Provider<PublicRepo> repoProvider;

  public SearchMusicUseCase_Factory(Provider<PublicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SearchMusicUseCase get() {
    // The provider is consulted on every call, so each result gets whatever repository the
    // provider returns at that moment.
    return newInstance(repoProvider.get());
  }

  public static SearchMusicUseCase_Factory create(Provider<PublicRepo> repoProvider) {
    return new SearchMusicUseCase_Factory(repoProvider);
  }

  public static SearchMusicUseCase newInstance(PublicRepo repo) {
    return new SearchMusicUseCase(repo);
  }
}
