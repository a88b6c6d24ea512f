/*
 * Gives an existing WarningFragment its AppPrefes. injectMembers gets an AppPrefes from the
 * provider, and the static injectAppPrefes writes it into the fragment's appPrefes field, which
 * therefore cannot be private.
 */
package ua.evretec.brizsmarttv.ui.warning;

import dagger.MembersInjector;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class WarningFragment_MembersInjector implements MembersInjector<WarningFragment> {
  private final Provider<AppPrefes> appPrefesProvider;

  public WarningFragment_MembersInjector(Provider<AppPrefes> appPrefesProvider) {
    this.appPrefesProvider = appPrefesProvider;
  }

  public static MembersInjector<WarningFragment> create(Provider<AppPrefes> appPrefesProvider) {
    return new WarningFragment_MembersInjector(appPrefesProvider);
  }

  @Override
  public void injectMembers(WarningFragment instance) {
    // Calling injectMembers again replaces the field with another provider result.
    injectAppPrefes(instance, appPrefesProvider.get());
  }

  public static void injectAppPrefes(WarningFragment instance, AppPrefes appPrefes) {
    instance.appPrefes = appPrefes;
  }
}
