/*
 * Supplies BrizSmartTVService by handing an OkHttpClient from its provider to
 * NetModule.provideRetrofit, which returns the service type itself. The chain runs from
 * Authenticator and SupportInterceptor into the client, from the client into this service, and
 * from the service into the ApiRepo factories.
 */
package ua.evretec.brizsmarttv.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService;

public final class NetModule_ProvideRetrofitFactory implements Factory<BrizSmartTVService> {
  private final NetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideRetrofitFactory(NetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BrizSmartTVService get() {
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(NetModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }

  public static BrizSmartTVService provideRetrofit(NetModule instance, OkHttpClient okHttpClient) {
    // Throws NullPointerException with this message when the module returns null, so callers never
    // receive a null service.
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
