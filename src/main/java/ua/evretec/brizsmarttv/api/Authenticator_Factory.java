/*
 * Builds an Authenticator from the app's AppPrefes. get reads the preferences provider each time
 * and passes the result to newInstance, so each get call constructs a new Authenticator.
 */
package ua.evretec.brizsmarttv.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class Authenticator_Factory implements Factory<Authenticator> {
  private final Provider<AppPrefes> appPrefesProvider;

  public Authenticator_Factory(Provider<AppPrefes> appPrefesProvider) {
    this.appPrefesProvider = appPrefesProvider;
  }

  @Override
  public Authenticator get() {
    return newInstance(appPrefesProvider.get());
  }

  public static Authenticator_Factory create(Provider<AppPrefes> appPrefesProvider) {
    return new Authenticator_Factory(appPrefesProvider);
  }

  public static Authenticator newInstance(AppPrefes appPrefes) {
    return new Authenticator(appPrefes);
  }
}
