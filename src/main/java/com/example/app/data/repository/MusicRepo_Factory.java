/*
 * Supplies a MusicRepo. get() asks the stored provider for a MusicApi and passes it to
 * newInstance, which calls the MusicRepo constructor, so every call builds a new repository.
 */
package com.example.app.data.repository;

import com.example.app.data.remote.api.MusicApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MusicRepo_Factory implements Factory<MusicRepo> {
  private final Provider<MusicApi> apiProvider;

  public MusicRepo_Factory(Provider<MusicApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MusicRepo get() {
    return newInstance(apiProvider.get());
  }

  public static MusicRepo_Factory create(Provider<MusicApi> apiProvider) {
    return new MusicRepo_Factory(apiProvider);
  }

  // Usable without a provider when a MusicApi is already at hand.
  public static MusicRepo newInstance(MusicApi api) {
    return new MusicRepo(api);
  }
}
