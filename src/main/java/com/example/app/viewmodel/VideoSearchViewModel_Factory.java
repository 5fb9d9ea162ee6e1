/*
 * Builds VideoSearchViewModel for Dagger from two Providers, one for SearchVideoUseCase and one
 * for GetTrendingVideosUseCase, both stored in final fields. get() resolves both and passes them
 * to newInstance, which calls the two-argument constructor.
 */
package com.example.app.viewmodel;

import com.example.app.domain.usecase.GetTrendingVideosUseCase;
import com.example.app.domain.usecase.SearchVideoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoSearchViewModel_Factory implements Factory<VideoSearchViewModel> {
  private final Provider<SearchVideoUseCase> searchVideoProvider;

  private final Provider<GetTrendingVideosUseCase> getTrendingVideosProvider;

  public VideoSearchViewModel_Factory(Provider<SearchVideoUseCase> searchVideoProvider,
      Provider<GetTrendingVideosUseCase> getTrendingVideosProvider) {
    this.searchVideoProvider = searchVideoProvider;
    this.getTrendingVideosProvider = getTrendingVideosProvider;
  }

  @Override
  public VideoSearchViewModel get() {
    // Java evaluates arguments left to right, so on every call the search provider is resolved
    // before the trending one.
    return newInstance(searchVideoProvider.get(), getTrendingVideosProvider.get());
  }

  public static VideoSearchViewModel_Factory create(
      Provider<SearchVideoUseCase> searchVideoProvider,
      Provider<GetTrendingVideosUseCase> getTrendingVideosProvider) {
    return new VideoSearchViewModel_Factory(searchVideoProvider, getTrendingVideosProvider);
  }

  /**
   * Parameter order must match the constructor: the search use case first, the trending videos use
   * case second.
   */
  public static VideoSearchViewModel newInstance(SearchVideoUseCase searchVideo,
      GetTrendingVideosUseCase getTrendingVideos) {
    return new VideoSearchViewModel(searchVideo, getTrendingVideos);
  }
}
