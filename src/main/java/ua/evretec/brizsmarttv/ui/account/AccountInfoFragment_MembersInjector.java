/*
 * Fills the viewModelFactory field of an AccountInfoFragment that already exists: injectMembers
 * fetches one ViewModelProvider.Factory from the stored provider on each call and writes it
 * through the static helper, which can also be called on its own with a factory already in hand.
 */
package ua.evretec.brizsmarttv.ui.account;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountInfoFragment_MembersInjector implements MembersInjector<AccountInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AccountInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AccountInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AccountInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AccountInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private; a null argument is stored as it
   * is, and a second call replaces the earlier factory.
   */
  public static void injectViewModelFactory(AccountInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
