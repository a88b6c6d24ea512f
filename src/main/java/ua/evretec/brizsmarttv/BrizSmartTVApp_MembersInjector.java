/*
 * Writes the dispatching Android injector into a BrizSmartTVApp. create and the constructor only
 * keep the provider. injectMembers asks the provider for a value on every call and passes it to
 * injectAndroidInjector.
 */
package ua.evretec.brizsmarttv;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BrizSmartTVApp_MembersInjector implements MembersInjector<BrizSmartTVApp> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BrizSmartTVApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<BrizSmartTVApp> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BrizSmartTVApp_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BrizSmartTVApp instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(BrizSmartTVApp instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // This is a plain field write with no null check, so androidInjector must not be private. Any
    // earlier value is replaced.
    instance.androidInjector = androidInjector;
  }
}
