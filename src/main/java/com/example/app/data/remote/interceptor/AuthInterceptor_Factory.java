/*
 * Supplies an AuthInterceptor built around a TokenDataSource. get() pulls the data source from its
 * provider, and newInstance then calls the AuthInterceptor constructor with it, so each get()
 * returns a new interceptor.
 */
package com.example.app.data.remote.interceptor;

import com.example.app.data.remote.datasource.TokenDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenDataSource> tokenDataSourceProvider;

  public AuthInterceptor_Factory(Provider<TokenDataSource> tokenDataSourceProvider) {
    this.tokenDataSourceProvider = tokenDataSourceProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(tokenDataSourceProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<TokenDataSource> tokenDataSourceProvider) {
    return new AuthInterceptor_Factory(tokenDataSourceProvider);
  }

  // Static entry that skips the provider, for callers that already hold a TokenDataSource.
  public static AuthInterceptor newInstance(TokenDataSource tokenDataSource) {
    return new AuthInterceptor(tokenDataSource);
  }
}
