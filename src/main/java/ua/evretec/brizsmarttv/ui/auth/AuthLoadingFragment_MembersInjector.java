/*
 * Sets the viewModelFactory field on an AuthLoadingFragment that already exists. injectMembers
 * asks the stored provider for one ViewModelProvider.Factory on each call and passes it to the
 * static helper, which can also be called directly.
 */
package ua.evretec.brizsmarttv.ui.auth;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthLoadingFragment_MembersInjector implements MembersInjector<AuthLoadingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AuthLoadingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AuthLoadingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AuthLoadingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthLoadingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field write with no null check, so calling it again replaces the earlier factory.
   */
  public static void injectViewModelFactory(AuthLoadingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
