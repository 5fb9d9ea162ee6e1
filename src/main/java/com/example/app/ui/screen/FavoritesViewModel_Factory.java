/*
 * Lets Dagger build FavoritesViewModel from a UserRepo Provider. The constructor stores the
 * provider, and get() resolves it and calls the view model constructor through newInstance.
 */
package com.example.app.ui.screen;

import com.example.app.data.repository.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<UserRepo> userRepoProvider;

  public FavoritesViewModel_Factory(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Creates a new view model on every call. No instance is kept in this factory.
    return newInstance(userRepoProvider.get());
  }

  public static FavoritesViewModel_Factory create(Provider<UserRepo> userRepoProvider) {
    return new FavoritesViewModel_Factory(userRepoProvider);
  }

  public static FavoritesViewModel newInstance(UserRepo userRepo) {
    return new FavoritesViewModel(userRepo);
  }
}
