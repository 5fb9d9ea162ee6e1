/*
 * Supplies a UserRepo. get() asks the stored provider for a UserApi and passes it to newInstance,
 * which calls the UserRepo constructor, so every call builds a new repository.
 */
package com.example.app.data.repository;

import com.example.app.data.remote.api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserRepo_Factory implements Factory<UserRepo> {
  private final Provider<UserApi> apiProvider;

  public UserRepo_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepo get() {
    return newInstance(apiProvider.get());
  }

  public static UserRepo_Factory create(Provider<UserApi> apiProvider) {
    return new UserRepo_Factory(apiProvider);
  }

  // Usable without a provider when a UserApi is already at hand.
  public static UserRepo newInstance(UserApi api) {
    return new UserRepo(api);
  }
}
