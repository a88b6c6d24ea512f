/*
 * Writes a ViewModelProvider.Factory into an existing EpgFragment: injectMembers takes one value
 * from the stored provider per call and assigns it through injectViewModelFactory.
 */
package ua.evretec.brizsmarttv.ui.epg;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EpgFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EpgFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EpgFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // The provider is queried on each injection, so injecting the same fragment twice may store a
    // different factory if the binding is not shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EpgFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
