/*
 * Supplies a PublicRepo. get() asks the stored provider for a PublicApi and hands it to
 * newInstance, which calls the PublicRepo constructor, so every call builds a new repository.
 */
package com.example.app.data.repository;

import com.example.app.data.remote.api.PublicApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PublicRepo_Factory implements Factory<PublicRepo> {
  private final Provider<PublicApi> apiProvider;

  public PublicRepo_Factory(Provider<PublicApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PublicRepo get() {
    return newInstance(apiProvider.get());
  }

  public static PublicRepo_Factory create(Provider<PublicApi> apiProvider) {
    return new PublicRepo_Factory(apiProvider);
  }

  // Usable without a provider when a PublicApi is already in hand.
  public static PublicRepo newInstance(PublicApi api) {
    return new PublicRepo(api);
  }
}
