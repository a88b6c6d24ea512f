/*
 * Builds the AppPrefes object for the graph: the held Provider supplies a Context, which is passed
 * to AppModule.provideSharedPreference, and a null result is rejected.
 */
package ua.evretec.brizsmarttv.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class AppModule_ProvideSharedPreferenceFactory implements Factory<AppPrefes> {
  private final AppModule module;

  /**
   * Resolved inside get rather than in the constructor, so the Context is fetched on each request
   * instead of once.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferenceFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPrefes get() {
    return provideSharedPreference(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferenceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferenceFactory(module, contextProvider);
  }

  /**
   * A null from the module raises NullPointerException here instead of being injected.
   */
  public static AppPrefes provideSharedPreference(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSharedPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
