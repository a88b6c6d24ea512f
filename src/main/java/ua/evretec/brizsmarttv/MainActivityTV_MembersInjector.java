/*
 * Writes the dispatching Android injector into a MainActivityTV. The provider is stored at
 * construction and read again on each injectMembers call. The value then goes through the static
 * injectAndroidInjector, which a caller can also use directly with an injector it already holds.
 */
package ua.evretec.brizsmarttv;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivityTV_MembersInjector implements MembersInjector<MainActivityTV> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public MainActivityTV_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<MainActivityTV> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new MainActivityTV_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(MainActivityTV instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(MainActivityTV instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Overwrites any earlier value, and nothing here checks the argument for null.
    instance.androidInjector = androidInjector;
  }
}
