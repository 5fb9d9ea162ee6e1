/*
 * Supplies a MusicApi from a Retrofit instance. get() obtains the Retrofit from its provider and
 * passes it to provideMusicApi, which calls the matching method on the shared NetworkModule
 * instance.
 */
package com.example.app.di;

import com.example.app.data.remote.api.MusicApi;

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
public final class NetworkModule_ProvideMusicApiFactory implements Factory<MusicApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMusicApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MusicApi get() {
    return provideMusicApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMusicApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMusicApiFactory(retrofitProvider);
  }

  public static MusicApi provideMusicApi(Retrofit retrofit) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMusicApi(retrofit));
  }
}
