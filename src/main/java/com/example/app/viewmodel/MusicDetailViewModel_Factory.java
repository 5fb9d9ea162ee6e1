/*
 * Builds MusicDetailViewModel for Dagger. A final field holds a GetMusicInfoUseCase Provider,
 * get() resolves it, and the static newInstance makes the only constructor call.
 */
package com.example.app.viewmodel;

import com.example.app.domain.usecase.GetMusicInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicDetailViewModel_Factory implements Factory<MusicDetailViewModel> {
  private final Provider<GetMusicInfoUseCase> getMusicInfoProvider;

  public MusicDetailViewModel_Factory(Provider<GetMusicInfoUseCase> getMusicInfoProvider) {
    this.getMusicInfoProvider = getMusicInfoProvider;
  }

  @Override
  public MusicDetailViewModel get() {
    // Resolves the provider on every call and returns a distinct view model each time.
    return newInstance(getMusicInfoProvider.get());
  }

  public static MusicDetailViewModel_Factory create(
      Provider<GetMusicInfoUseCase> getMusicInfoProvider) {
    return new MusicDetailViewModel_Factory(getMusicInfoProvider);
  }

  /**
   * Public and static, so a view model can be built from a use case that already exists, without
   * going through providers.
   */
  public static MusicDetailViewModel newInstance(GetMusicInfoUseCase getMusicInfo) {
    return new MusicDetailViewModel(getMusicInfo);
  }
}
