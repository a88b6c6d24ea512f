/*
 * Creates HomeViewModel objects for Dagger from a ChannelsApiRepo, an AppPrefes, a ChannelsManager
 * and a TvUtil, the same four types the EPG view model takes. Each get call resolves all four
 * providers afresh and hands the values to newInstance, which calls the constructor; create just
 * wraps the providers.
 */
package ua.evretec.brizsmarttv.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo;
import ua.evretec.brizsmarttv.entities.ChannelsManager;
import ua.evretec.brizsmarttv.recommendation.TvUtil;
import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<ChannelsApiRepo> channelsApiRepoProvider;

  private final Provider<AppPrefes> appPrefesProvider;

  private final Provider<ChannelsManager> channelsManagerProvider;

  private final Provider<TvUtil> tvUtilProvider;

  /**
   * Keeps providers rather than values, so nothing is fetched until a view model is requested.
   */
  public HomeViewModel_Factory(Provider<ChannelsApiRepo> channelsApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider, Provider<ChannelsManager> channelsManagerProvider,
      Provider<TvUtil> tvUtilProvider) {
    this.channelsApiRepoProvider = channelsApiRepoProvider;
    this.appPrefesProvider = appPrefesProvider;
    this.channelsManagerProvider = channelsManagerProvider;
    this.tvUtilProvider = tvUtilProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(channelsApiRepoProvider.get(), appPrefesProvider.get(), channelsManagerProvider.get(), tvUtilProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<ChannelsApiRepo> channelsApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider, Provider<ChannelsManager> channelsManagerProvider,
      Provider<TvUtil> tvUtilProvider) {
    return new HomeViewModel_Factory(channelsApiRepoProvider, appPrefesProvider, channelsManagerProvider, tvUtilProvider);
  }

  /**
   * Arguments go to the constructor in the declared order, and nothing is checked for null here.
   */
  public static HomeViewModel newInstance(ChannelsApiRepo channelsApiRepo, AppPrefes appPrefes,
      ChannelsManager channelsManager, TvUtil tvUtil) {
    return new HomeViewModel(channelsApiRepo, appPrefes, channelsManager, tvUtil);
  }
}
