/*
 * Creates a SupportInterceptor around the app's AppPrefes, and its output feeds the OkHttpClient
 * factory. get fetches the preferences from the provider and calls newInstance, which builds a new
 * interceptor per call. A caller that already holds AppPrefes can call newInstance directly.
 */
package ua.evretec.brizsmarttv.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class SupportInterceptor_Factory implements Factory<SupportInterceptor> {
  private final Provider<AppPrefes> appPrefesProvider;

  public SupportInterceptor_Factory(Provider<AppPrefes> appPrefesProvider) {
    this.appPrefesProvider = appPrefesProvider;
  }

  @Override
  public SupportInterceptor get() {
    return newInstance(appPrefesProvider.get());
  }

  public static SupportInterceptor_Factory create(Provider<AppPrefes> appPrefesProvider) {
    return new SupportInterceptor_Factory(appPrefesProvider);
  }

  public static SupportInterceptor newInstance(AppPrefes appPrefes) {
    return new SupportInterceptor(appPrefes);
  }
}
