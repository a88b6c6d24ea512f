/*
 * Builds an AuthApiRepo over the BrizSmartTVService that NetModule supplies. get pulls the service
 * from its provider on each call and passes it to newInstance. The repo therefore wraps whatever
 * the service binding yields at that moment, not an instance captured at construction.
 */
package ua.evretec.brizsmarttv.api.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService;

public final class AuthApiRepo_Factory implements Factory<AuthApiRepo> {
  private final Provider<BrizSmartTVService> apiServiceProvider;

  public AuthApiRepo_Factory(Provider<BrizSmartTVService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthApiRepo get() {
    return newInstance(apiServiceProvider.get());
  }

  public static AuthApiRepo_Factory create(Provider<BrizSmartTVService> apiServiceProvider) {
    return new AuthApiRepo_Factory(apiServiceProvider);
  }

  public static AuthApiRepo newInstance(BrizSmartTVService apiService) {
    return new AuthApiRepo(apiService);
  }
}
