/*
 * Lets Dagger build GetMusicInfoUseCase from a MusicRepo Provider held in a final field. get()
 * resolves the provider and hands the repository to the static newInstance method.
 */
package com.example.app.domain.usecase;

import com.example.app.data.repository.MusicRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMusicInfoUseCase_Factory implements Factory<GetMusicInfoUseCase> {
  private final Provider<MusicRepo> repoProvider;

  public GetMusicInfoUseCase_Factory(Provider<MusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetMusicInfoUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetMusicInfoUseCase_Factory create(Provider<MusicRepo> repoProvider) {
    return new GetMusicInfoUseCase_Factory(repoProvider);
  }

  /**
   * Static, so code that already holds a MusicRepo can construct the use case without a factory or
   * provider.
   */
  public static GetMusicInfoUseCase newInstance(MusicRepo repo) {
    return new GetMusicInfoUseCase(repo);
  }
}
