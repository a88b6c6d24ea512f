/*
 * Supplies an AccountLogOutConfirmScreen that already exists with its AppPrefes and TvUtil.
 * injectMembers reads one value from each stored provider and assigns them through the two static
 * helpers, which can also be called alone to set a single field.
 */
package ua.evretec.brizsmarttv.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.recommendation.TvUtil;
import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class AccountLogOutConfirmScreen_MembersInjector implements MembersInjector<AccountLogOutConfirmScreen> {
  private final Provider<AppPrefes> appPrefesProvider;

  private final Provider<TvUtil> tvUtilProvider;

  public AccountLogOutConfirmScreen_MembersInjector(Provider<AppPrefes> appPrefesProvider,
      Provider<TvUtil> tvUtilProvider) {
    this.appPrefesProvider = appPrefesProvider;
    this.tvUtilProvider = tvUtilProvider;
  }

  public static MembersInjector<AccountLogOutConfirmScreen> create(
      Provider<AppPrefes> appPrefesProvider, Provider<TvUtil> tvUtilProvider) {
    return new AccountLogOutConfirmScreen_MembersInjector(appPrefesProvider, tvUtilProvider);
  }

  @Override
  public void injectMembers(AccountLogOutConfirmScreen instance) {
    // AppPrefes is set before TvUtil, and both providers are queried on every injection; whether
    // this AppPrefes is the same object that the TvUtil holds depends on how AppPrefes is bound.
    injectAppPrefes(instance, appPrefesProvider.get());
    injectTvUtil(instance, tvUtilProvider.get());
  }

  public static void injectAppPrefes(AccountLogOutConfirmScreen instance, AppPrefes appPrefes) {
    instance.appPrefes = appPrefes;
  }

  public static void injectTvUtil(AccountLogOutConfirmScreen instance, TvUtil tvUtil) {
    instance.tvUtil = tvUtil;
  }
}
