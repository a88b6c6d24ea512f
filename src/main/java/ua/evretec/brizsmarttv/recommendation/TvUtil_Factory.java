/*
 * Builds TvUtil objects for Dagger: the factory keeps providers for AppPrefes and Context, and
 * each get call asks both providers for a value and hands them to the TvUtil constructor through
 * newInstance.
 */
package ua.evretec.brizsmarttv.recommendation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class TvUtil_Factory implements Factory<TvUtil> {
  private final Provider<AppPrefes> appPrefesProvider;

  private final Provider<Context> contextProvider;

  public TvUtil_Factory(Provider<AppPrefes> appPrefesProvider,
      Provider<Context> contextProvider) {
    this.appPrefesProvider = appPrefesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TvUtil get() {
    // Arguments are evaluated left to right, so AppPrefes is fetched before Context, and a new
    // TvUtil is made on every call.
    return newInstance(appPrefesProvider.get(), contextProvider.get());
  }

  public static TvUtil_Factory create(Provider<AppPrefes> appPrefesProvider,
      Provider<Context> contextProvider) {
    return new TvUtil_Factory(appPrefesProvider, contextProvider);
  }

  public static TvUtil newInstance(AppPrefes appPrefes, Context context) {
    return new TvUtil(appPrefes, context);
  }
}
