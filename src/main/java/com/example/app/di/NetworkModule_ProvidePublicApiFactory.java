/*
 * Supplies a PublicApi from a Retrofit instance. get() obtains the Retrofit from its stored
 * provider and passes it to providePublicApi, which calls the matching method on the shared
 * NetworkModule instance.
 */
package com.example.app.di;

import com.example.app.data.remote.api.PublicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidePublicApiFactory implements Factory<PublicApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePublicApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PublicApi get() {
    return providePublicApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePublicApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePublicApiFactory(retrofitProvider);
  }

  public static PublicApi providePublicApi(Retrofit retrofit) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePublicApi(retrofit));
  }
}
