/*
 * Supplies GetLyricsUseCase objects to Dagger. The factory keeps a Provider of MusicRepo, and each
 * get() asks it for a repository and passes that to newInstance, which calls the constructor.
 */
package com.example.app.domain.usecase;

import com.example.app.data.repository.MusicRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLyricsUseCase_Factory implements Factory<GetLyricsUseCase> {
  private final Provider<MusicRepo> repoProvider;

  public GetLyricsUseCase_Factory(Provider<MusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetLyricsUseCase get() {
    // Builds a new use case on every call. The repository comes from the provider at call time,
    // not when the factory is created.
    return newInstance(repoProvider.get());
  }

  public static GetLyricsUseCase_Factory create(Provider<MusicRepo> repoProvider) {
    return new GetLyricsUseCase_Factory(repoProvider);
  }

  public static GetLyricsUseCase newInstance(MusicRepo repo) {
    return new GetLyricsUseCase(repo);
  }
}
