/*
 * Supplies a VideoApi from a Retrofit instance. get() obtains the Retrofit from its provider and
 * passes it to provideVideoApi, which calls the matching method on the shared NetworkModule
 * instance.
 */
package com.example.app.di;

import com.example.app.data.remote.api.VideoApi;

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
public final class NetworkModule_ProvideVideoApiFactory implements Factory<VideoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideVideoApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoApi get() {
    return provideVideoApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideVideoApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideVideoApiFactory(retrofitProvider);
  }

  public static VideoApi provideVideoApi(Retrofit retrofit) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideVideoApi(retrofit));
  }
}
