/*
 * Supplies an AuthInterceptor through the shared NetworkModule instance rather than a constructor.
 * get() pulls a TokenDataSource from its provider and passes it to provideAuthInterceptor, which
 * calls the module method and checks the result.
 */
package com.example.app.di;

import com.example.app.data.remote.datasource.TokenDataSource;
import com.example.app.data.remote.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<TokenDataSource> tokenDsProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(
      Provider<TokenDataSource> tokenDsProvider) {
    this.tokenDsProvider = tokenDsProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor(tokenDsProvider.get());
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(
      Provider<TokenDataSource> tokenDsProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(tokenDsProvider);
  }

  public static AuthInterceptor provideAuthInterceptor(TokenDataSource tokenDs) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor(tokenDs));
  }
}
