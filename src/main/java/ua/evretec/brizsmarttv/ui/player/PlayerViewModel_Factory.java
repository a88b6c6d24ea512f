/*
 * Builds PlayerViewModel instances for Dagger from four held providers. get() takes one value from
 * each provider in this order: channels API repo, preferences, channels manager, TV util. It
 * passes them to newInstance, which calls the constructor. The static create and newInstance let a
 * graph build the factory or the view model directly.
 */
package ua.evretec.brizsmarttv.ui.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo;
import ua.evretec.brizsmarttv.entities.ChannelsManager;
import ua.evretec.brizsmarttv.recommendation.TvUtil;
import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<ChannelsApiRepo> channelsApiRepoProvider;

  private final Provider<AppPrefes> appPrefesProvider;

  private final Provider<ChannelsManager> channelsManagerProvider;

  private final Provider<TvUtil> tvUtilProvider;

  public PlayerViewModel_Factory(Provider<ChannelsApiRepo> channelsApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider, Provider<ChannelsManager> channelsManagerProvider,
      Provider<TvUtil> tvUtilProvider) {
    this.channelsApiRepoProvider = channelsApiRepoProvider;
    this.appPrefesProvider = appPrefesProvider;
    this.channelsManagerProvider = channelsManagerProvider;
    this.tvUtilProvider = tvUtilProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Every call queries each provider again. Whether a new view model shares dependencies with
    // earlier ones depends on how those providers are scoped.
    return newInstance(channelsApiRepoProvider.get(), appPrefesProvider.get(), channelsManagerProvider.get(), tvUtilProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<ChannelsApiRepo> channelsApiRepoProvider, Provider<AppPrefes> appPrefesProvider,
      Provider<ChannelsManager> channelsManagerProvider, Provider<TvUtil> tvUtilProvider) {
    return new PlayerViewModel_Factory(channelsApiRepoProvider, appPrefesProvider, channelsManagerProvider, tvUtilProvider);
  }

  public static PlayerViewModel newInstance(ChannelsApiRepo channelsApiRepo,
      AppPrefes appPrefes, ChannelsManager channelsManager, TvUtil tvUtil) {
    return new PlayerViewModel(channelsApiRepo, appPrefes, channelsManager, tvUtil);
  }
}
