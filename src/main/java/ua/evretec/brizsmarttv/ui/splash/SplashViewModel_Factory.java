/*
 * Constructs SplashViewModel from an auth API repository and app preferences. get() reads both
 * providers at call time and hands the values to newInstance, which runs the constructor.
 */
package ua.evretec.brizsmarttv.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.AuthApiRepo;
import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AuthApiRepo> authApiRepoProvider;

  private final Provider<AppPrefes> appPrefesProvider;

  public SplashViewModel_Factory(Provider<AuthApiRepo> authApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider) {
    this.authApiRepoProvider = authApiRepoProvider;
    this.appPrefesProvider = appPrefesProvider;
  }

  @Override
  public SplashViewModel get() {
    // The argument order must match the SplashViewModel constructor, with the auth repo first and
    // preferences second.
    return newInstance(authApiRepoProvider.get(), appPrefesProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AuthApiRepo> authApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider) {
    return new SplashViewModel_Factory(authApiRepoProvider, appPrefesProvider);
  }

  public static SplashViewModel newInstance(AuthApiRepo authApiRepo, AppPrefes appPrefes) {
    return new SplashViewModel(authApiRepo, appPrefes);
  }
}
