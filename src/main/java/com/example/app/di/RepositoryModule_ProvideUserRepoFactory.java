/*
 * Supplies a UserRepo through the shared RepositoryModule instance. get() fetches a UserApi from
 * the stored provider and passes it to provideUserRepo, which calls the module method and checks
 * its result.
 */
package com.example.app.di;

import com.example.app.data.remote.api.UserApi;
import com.example.app.data.repository.UserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideUserRepoFactory implements Factory<UserRepo> {
  private final Provider<UserApi> apiProvider;

  public RepositoryModule_ProvideUserRepoFactory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepo get() {
    return provideUserRepo(apiProvider.get());
  }

  public static RepositoryModule_ProvideUserRepoFactory create(Provider<UserApi> apiProvider) {
    return new RepositoryModule_ProvideUserRepoFactory(apiProvider);
  }

  public static UserRepo provideUserRepo(UserApi api) {
    // A null return from the module method throws a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserRepo(api));
  }
}
