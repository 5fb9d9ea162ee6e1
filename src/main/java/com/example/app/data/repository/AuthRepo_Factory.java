/*
 * Supplies an AuthRepo that needs both an AuthApi and a TokenDataSource. get() asks each stored
 * provider for one value and passes both to newInstance, which calls the AuthRepo constructor,
 * giving a new repository per call.
 */
package com.example.app.data.repository;

import com.example.app.data.remote.api.AuthApi;
import com.example.app.data.remote.datasource.TokenDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthRepo_Factory implements Factory<AuthRepo> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<TokenDataSource> tokenDsProvider;

  public AuthRepo_Factory(Provider<AuthApi> apiProvider, Provider<TokenDataSource> tokenDsProvider) {
    this.apiProvider = apiProvider;
    this.tokenDsProvider = tokenDsProvider;
  }

  @Override
  public AuthRepo get() {
    // The API is fetched before the data source, so the two providers run in that order.
    return newInstance(apiProvider.get(), tokenDsProvider.get());
  }

  public static AuthRepo_Factory create(Provider<AuthApi> apiProvider,
      Provider<TokenDataSource> tokenDsProvider) {
    return new AuthRepo_Factory(apiProvider, tokenDsProvider);
  }

  public static AuthRepo newInstance(AuthApi api, TokenDataSource tokenDs) {
    return new AuthRepo(api, tokenDs);
  }
}
