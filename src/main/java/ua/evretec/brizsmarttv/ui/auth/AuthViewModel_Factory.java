/*
 * Produces AuthViewModel objects from an AuthApiRepo and an AppPrefes. Each get call resolves both
 * providers, then newInstance forwards the two values to the constructor in the same order; create
 * only stores the providers.
 */
package ua.evretec.brizsmarttv.ui.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.AuthApiRepo;
import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthApiRepo> authApiRepoProvider;

  private final Provider<AppPrefes> appPrefesProvider;

  public AuthViewModel_Factory(Provider<AuthApiRepo> authApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider) {
    this.authApiRepoProvider = authApiRepoProvider;
    this.appPrefesProvider = appPrefesProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(authApiRepoProvider.get(), appPrefesProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthApiRepo> authApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider) {
    return new AuthViewModel_Factory(authApiRepoProvider, appPrefesProvider);
  }

  /**
   * Static, so a view model can be built from values already in hand without going through any
   * providers.
   */
  public static AuthViewModel newInstance(AuthApiRepo authApiRepo, AppPrefes appPrefes) {
    return new AuthViewModel(authApiRepo, appPrefes);
  }
}
