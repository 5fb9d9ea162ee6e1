/*
 * Supplies an AuthRepo through the shared RepositoryModule instance. get() fetches an AuthApi and
 * then a TokenDataSource from the two stored providers, and hands both to provideAuthRepo, which
 * calls the module method and checks its result.
 */
package com.example.app.di;

import com.example.app.data.remote.api.AuthApi;
import com.example.app.data.remote.datasource.TokenDataSource;
import com.example.app.data.repository.AuthRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideAuthRepoFactory implements Factory<AuthRepo> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<TokenDataSource> dsProvider;

  public RepositoryModule_ProvideAuthRepoFactory(Provider<AuthApi> apiProvider,
      Provider<TokenDataSource> dsProvider) {
    this.apiProvider = apiProvider;
    this.dsProvider = dsProvider;
  }

  @Override
  public AuthRepo get() {
    return provideAuthRepo(apiProvider.get(), dsProvider.get());
  }

  public static RepositoryModule_ProvideAuthRepoFactory create(Provider<AuthApi> apiProvider,
      Provider<TokenDataSource> dsProvider) {
    return new RepositoryModule_ProvideAuthRepoFactory(apiProvider, dsProvider);
  }

  public static AuthRepo provideAuthRepo(AuthApi api, TokenDataSource ds) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing repository fails at injection time rather than later at first use.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAuthRepo(api, ds));
  }
}
