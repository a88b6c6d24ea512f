/*
 * Creates a ChannelsApiRepo on top of the BrizSmartTVService. The constructor keeps only the
 * provider, so no service is requested until get runs. Each get then builds a new repo through
 * newInstance, which also serves a caller that already has a service.
 */
package ua.evretec.brizsmarttv.api.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService;

public final class ChannelsApiRepo_Factory implements Factory<ChannelsApiRepo> {
  private final Provider<BrizSmartTVService> apiServiceProvider;

  public ChannelsApiRepo_Factory(Provider<BrizSmartTVService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ChannelsApiRepo get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ChannelsApiRepo_Factory create(Provider<BrizSmartTVService> apiServiceProvider) {
    return new ChannelsApiRepo_Factory(apiServiceProvider);
  }

  public static ChannelsApiRepo newInstance(BrizSmartTVService apiService) {
    return new ChannelsApiRepo(apiService);
  }
}
