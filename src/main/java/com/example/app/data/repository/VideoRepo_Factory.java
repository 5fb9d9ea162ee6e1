/*
 * Supplies a VideoRepo. get() asks the stored provider for a VideoApi and passes it to
 * newInstance, which calls the VideoRepo constructor, so every call builds a new repository.
 */
package com.example.app.data.repository;

import com.example.app.data.remote.api.VideoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoRepo_Factory implements Factory<VideoRepo> {
  private final Provider<VideoApi> apiProvider;

  public VideoRepo_Factory(Provider<VideoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoRepo get() {
    return newInstance(apiProvider.get());
  }

  public static VideoRepo_Factory create(Provider<VideoApi> apiProvider) {
    return new VideoRepo_Factory(apiProvider);
  }

  // Usable without a provider when a VideoApi is already at hand.
  public static VideoRepo newInstance(VideoApi api) {
    return new VideoRepo(api);
  }
}
