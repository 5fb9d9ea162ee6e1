/*
 * Builds a TokenDataSource from a Context. get() asks the stored provider for a Context and hands
 * it to newInstance, which calls the constructor directly.
 */
package com.example.app.data.remote.datasource;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TokenDataSource_Factory implements Factory<TokenDataSource> {
  private final Provider<Context> ctxProvider;

  public TokenDataSource_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public TokenDataSource get() {
    // Nothing is cached here, so every call returns a new TokenDataSource.
    return newInstance(ctxProvider.get());
  }

  public static TokenDataSource_Factory create(Provider<Context> ctxProvider) {
    return new TokenDataSource_Factory(ctxProvider);
  }

  public static TokenDataSource newInstance(Context ctx) {
    return new TokenDataSource(ctx);
  }
}
