/*
 * Supplies SearchViewModel to Dagger using a SearchMusicUseCase Provider. get() asks the provider
 * for the use case and hands it to newInstance, which calls the constructor.
 */
package com.example.app.viewmodel;

import com.example.app.domain.usecase.SearchMusicUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchMusicUseCase> searchMusicProvider;

  public SearchViewModel_Factory(Provider<SearchMusicUseCase> searchMusicProvider) {
    this.searchMusicProvider = searchMusicProvider;
  }

  @Override
  public SearchViewModel get() {
    // A new view model is made on each call. The use case it receives is whatever the provider
    // returns at that time.
    return newInstance(searchMusicProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchMusicUseCase> searchMusicProvider) {
    return new SearchViewModel_Factory(searchMusicProvider);
  }

  public static SearchViewModel newInstance(SearchMusicUseCase searchMusic) {
    return new SearchViewModel(searchMusic);
  }
}
