/*
 * Supplies a VideoRepo through the shared RepositoryModule instance. get() fetches a VideoApi from
 * the stored provider and passes it to provideVideoRepo, which calls the module method and checks
 * its result.
 */
package com.example.app.di;

import com.example.app.data.remote.api.VideoApi;
import com.example.app.data.repository.VideoRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideVideoRepoFactory implements Factory<VideoRepo> {
  private final Provider<VideoApi> apiProvider;

  public RepositoryModule_ProvideVideoRepoFactory(Provider<VideoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoRepo get() {
    return provideVideoRepo(apiProvider.get());
  }

  public static RepositoryModule_ProvideVideoRepoFactory create(Provider<VideoApi> apiProvider) {
    return new RepositoryModule_ProvideVideoRepoFactory(apiProvider);
  }

  public static VideoRepo provideVideoRepo(VideoApi api) {
    // A null return from the module method throws a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideVideoRepo(api));
  }
}
