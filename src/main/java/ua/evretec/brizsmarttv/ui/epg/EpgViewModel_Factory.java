/*
 * Builds EpgViewModel objects from four dependencies: a ChannelsApiRepo, an AppPrefes, a
 * ChannelsManager and a TvUtil. create stores a provider for each, get asks every provider for one
 * value per call, and newInstance passes the four values to the constructor. The providers are
 * held rather than their values, so each view model gets whatever the bindings return at the
 * moment it is built.
 */
package ua.evretec.brizsmarttv.ui.epg;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo;
import ua.evretec.brizsmarttv.entities.ChannelsManager;
import ua.evretec.brizsmarttv.recommendation.TvUtil;
import ua.evretec.brizsmarttv.utils.AppPrefes;

public final class EpgViewModel_Factory implements Factory<EpgViewModel> {
  private final Provider<ChannelsApiRepo> channelsApiRepoProvider;

  private final Provider<AppPrefes> appPrefesProvider;

  private final Provider<ChannelsManager> channelsManagerProvider;

  private final Provider<TvUtil> tvUtilProvider;

  public EpgViewModel_Factory(Provider<ChannelsApiRepo> channelsApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider, Provider<ChannelsManager> channelsManagerProvider,
      Provider<TvUtil> tvUtilProvider) {
    this.channelsApiRepoProvider = channelsApiRepoProvider;
    this.appPrefesProvider = appPrefesProvider;
    this.channelsManagerProvider = channelsManagerProvider;
    this.tvUtilProvider = tvUtilProvider;
  }

  @Override
  public EpgViewModel get() {
    // Providers are called in parameter order, the channels repository first and TvUtil last; the
    // constructor takes the same order, so reordering means changing both lists together.
    return newInstance(channelsApiRepoProvider.get(), appPrefesProvider.get(), channelsManagerProvider.get(), tvUtilProvider.get());
  }

  public static EpgViewModel_Factory create(Provider<ChannelsApiRepo> channelsApiRepoProvider,
      Provider<AppPrefes> appPrefesProvider, Provider<ChannelsManager> channelsManagerProvider,
      Provider<TvUtil> tvUtilProvider) {
    return new EpgViewModel_Factory(channelsApiRepoProvider, appPrefesProvider, channelsManagerProvider, tvUtilProvider);
  }

  public static EpgViewModel newInstance(ChannelsApiRepo channelsApiRepo, AppPrefes appPrefes,
      ChannelsManager channelsManager, TvUtil tvUtil) {
    return new EpgViewModel(channelsApiRepo, appPrefes, channelsManager, tvUtil);
  }
}
