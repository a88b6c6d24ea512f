/*
 * Supplies the OkHttpClient by calling NetModule.provideOkHttpClient with an Authenticator and a
 * SupportInterceptor taken from their providers. Both dependencies are fetched on every get call,
 * before the module method runs. The module instance passed at creation is reused for all calls.
 */
package ua.evretec.brizsmarttv.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<SupportInterceptor> supportInterceptorProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module,
      Provider<Authenticator> authenticatorProvider,
      Provider<SupportInterceptor> supportInterceptorProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.supportInterceptorProvider = supportInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, authenticatorProvider.get(), supportInterceptorProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(NetModule module,
      Provider<Authenticator> authenticatorProvider,
      Provider<SupportInterceptor> supportInterceptorProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, authenticatorProvider, supportInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetModule instance, Authenticator authenticator,
      SupportInterceptor supportInterceptor) {
    // A null from the module method throws NullPointerException here with this message. A null
    // client therefore never reaches what depends on it, such as the service factory that takes a
    // Provider of OkHttpClient.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(authenticator, supportInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
