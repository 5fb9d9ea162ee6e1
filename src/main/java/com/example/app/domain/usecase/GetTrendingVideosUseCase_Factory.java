/*
 * Produces GetTrendingVideosUseCase instances for Dagger. It takes the VideoRepo dependency from a
 * Provider that the constructor stores once in a final field.
 */
package com.example.app.domain.usecase;

import com.example.app.data.repository.VideoRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTrendingVideosUseCase_Factory implements Factory<GetTrendingVideosUseCase> {
  private final Provider<VideoRepo> repoProvider;

  public GetTrendingVideosUseCase_Factory(Provider<VideoRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetTrendingVideosUseCase get() {
    // Each call constructs a new use case object. This factory keeps no cached instance of its
    // own.
    return newInstance(repoProvider.get());
  }

  public static GetTrendingVideosUseCase_Factory create(Provider<VideoRepo> repoProvider) {
    return new GetTrendingVideosUseCase_Factory(repoProvider);
  }

  public static GetTrendingVideosUseCase newInstance(VideoRepo repo) {
    return new GetTrendingVideosUseCase(repo);
  }
}
