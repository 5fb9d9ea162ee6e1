/*
 * Creates LyricsViewModel for Dagger from a GetLyricsUseCase Provider. The use case is obtained
 * only when get() runs, after which newInstance passes it to the view model constructor.
 */
package com.example.app.viewmodel;

import com.example.app.domain.usecase.GetLyricsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LyricsViewModel_Factory implements Factory<LyricsViewModel> {
  private final Provider<GetLyricsUseCase> getLyricsProvider;

  public LyricsViewModel_Factory(Provider<GetLyricsUseCase> getLyricsProvider) {
    this.getLyricsProvider = getLyricsProvider;
  }

  @Override
  public LyricsViewModel get() {
    return newInstance(getLyricsProvider.get());
  }

  /**
   * Stores the provider without resolving it, so building this factory triggers no use case
   * construction.
   */
  public static LyricsViewModel_Factory create(Provider<GetLyricsUseCase> getLyricsProvider) {
    return new LyricsViewModel_Factory(getLyricsProvider);
  }

  public static LyricsViewModel newInstance(GetLyricsUseCase getLyrics) {
    return new LyricsViewModel(getLyrics);
  }
}
