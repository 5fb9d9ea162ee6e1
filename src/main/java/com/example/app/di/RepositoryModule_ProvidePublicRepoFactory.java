/*
 * Supplies a PublicRepo through the shared RepositoryModule instance. get() fetches a PublicApi
 * from the stored provider and passes it to providePublicRepo, which calls the module method and
 * checks its result.
 */
package com.example.app.di;

import com.example.app.data.remote.api.PublicApi;
import com.example.app.data.repository.PublicRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvidePublicRepoFactory implements Factory<PublicRepo> {
  private final Provider<PublicApi> apiProvider;

  public RepositoryModule_ProvidePublicRepoFactory(Provider<PublicApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PublicRepo get() {
    return providePublicRepo(apiProvider.get());
  }

  public static RepositoryModule_ProvidePublicRepoFactory create(
      Provider<PublicApi> apiProvider) {
    return new RepositoryModule_ProvidePublicRepoFactory(apiProvider);
  }

  public static PublicRepo providePublicRepo(PublicApi api) {
    // A null return from the module method throws a NullPointerException here, so callers never
    // receive a null repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePublicRepo(api));
  }
}
