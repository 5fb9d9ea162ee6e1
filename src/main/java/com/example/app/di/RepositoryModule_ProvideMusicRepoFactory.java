/*
 * Supplies a MusicRepo through the shared RepositoryModule instance. get() fetches a MusicApi from
 * the stored provider and passes it to provideMusicRepo, which calls the module method and checks
 * its result.
 */
package com.example.app.di;

import com.example.app.data.remote.api.MusicApi;
import com.example.app.data.repository.MusicRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideMusicRepoFactory implements Factory<MusicRepo> {
  private final Provider<MusicApi> apiProvider;

  public RepositoryModule_ProvideMusicRepoFactory(Provider<MusicApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MusicRepo get() {
    return provideMusicRepo(apiProvider.get());
  }

  public static RepositoryModule_ProvideMusicRepoFactory create(Provider<MusicApi> apiProvider) {
    return new RepositoryModule_ProvideMusicRepoFactory(apiProvider);
  }

  public static MusicRepo provideMusicRepo(MusicApi api) {
    // A null return from the module method throws a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMusicRepo(api));
  }
}
