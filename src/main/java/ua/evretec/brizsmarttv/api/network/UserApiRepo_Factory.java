/*
 * Produces a UserApiRepo wrapping BrizSmartTVService, the same service type the auth and channel
 * repo factories consume. get asks the provider for the service and constructs the repo through
 * newInstance, so each call yields a new repo.
 */
package ua.evretec.brizsmarttv.api.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService;

public final class UserApiRepo_Factory implements Factory<UserApiRepo> {
  private final Provider<BrizSmartTVService> apiServiceProvider;

  public UserApiRepo_Factory(Provider<BrizSmartTVService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserApiRepo get() {
    return newInstance(apiServiceProvider.get());
  }

  public static UserApiRepo_Factory create(Provider<BrizSmartTVService> apiServiceProvider) {
    return new UserApiRepo_Factory(apiServiceProvider);
  }

  public static UserApiRepo newInstance(BrizSmartTVService apiService) {
    return new UserApiRepo(apiService);
  }
}
