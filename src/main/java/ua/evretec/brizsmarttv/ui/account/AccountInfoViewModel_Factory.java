/*
 * Creates AccountInfoViewModel instances for Dagger from a UserApiRepo and an AppPrefes. create
 * wraps the two providers in a factory, get pulls a value from each provider per call, and
 * newInstance passes them to the constructor, which also lets callers build the view model from
 * values they already hold.
 */
package ua.evretec.brizsmarttv.ui.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.UserApiRepo;
import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class AccountInfoViewModel_Factory implements Factory<AccountInfoViewModel> {
  private final Provider<UserApiRepo> userApiRepoProvider;

  private final Provider<AppPrefes> appPrefesProvider;

  public AccountInfoViewModel_Factory(Provider<UserApiRepo> userApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider) {
    this.userApiRepoProvider = userApiRepoProvider;
    this.appPrefesProvider = appPrefesProvider;
  }

  @Override
  public AccountInfoViewModel get() {
    // A new view model is built on every call, and nothing is cached in this factory.
    return newInstance(userApiRepoProvider.get(), appPrefesProvider.get());
  }

  public static AccountInfoViewModel_Factory create(Provider<UserApiRepo> userApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider) {
    return new AccountInfoViewModel_Factory(userApiRepoProvider, appPrefesProvider);
  }

  public static AccountInfoViewModel newInstance(UserApiRepo userApiRepo, AppPrefes appPrefes) {
    return new AccountInfoViewModel(userApiRepo, appPrefes);
  }
}
