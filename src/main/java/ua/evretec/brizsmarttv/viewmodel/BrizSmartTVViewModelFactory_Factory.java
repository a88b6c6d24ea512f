/*
 * Builds BrizSmartTVViewModelFactory from a map that links ViewModel classes to providers of those
 * view models. get() takes the map from creatorsProvider and passes it to newInstance, which calls
 * the constructor.
 */
package ua.evretec.brizsmarttv.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class BrizSmartTVViewModelFactory_Factory implements Factory<BrizSmartTVViewModelFactory> {
  /**
   * The map's values are providers, not instances, so no view model needs to exist when the map is
   * supplied.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public BrizSmartTVViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public BrizSmartTVViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static BrizSmartTVViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new BrizSmartTVViewModelFactory_Factory(creatorsProvider);
  }

  public static BrizSmartTVViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new BrizSmartTVViewModelFactory(creators);
  }
}
