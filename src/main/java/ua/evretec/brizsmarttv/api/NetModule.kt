/*
 * Dagger module that builds the app's single network stack. It provides an OkHttpClient with the
 * token Authenticator, SupportInterceptor and a logging interceptor, a Retrofit service bound to
 * the base URL given to the constructor, and a Gson set to the ISO date format. Each provider is
 * @Singleton, so the component shares one client and one service.
 */
package ua.evretec.brizsmarttv.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ua.evretec.brizsmarttv.BuildConfig
import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService
import ua.evretec.brizsmarttv.utils.DateTimeUtils

@Module
class NetModule(private val baseUrl: String) {

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        .setDateFormat(DateTimeUtils.ISO_TIME_FORMAT)
        .create()

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): BrizSmartTVService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(BrizSmartTVService::class.java)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        authenticator: Authenticator,
        supportInterceptor: SupportInterceptor
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Add an Authenticator to OkHttpClient
        builder.authenticator(authenticator)

        // Add a SupportInterceptor to OkHttpClient
        builder.addInterceptor(supportInterceptor)

        // Add a logging interceptor to OkHttpClient; bodies and tokens are logged only in debug builds
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level =
            if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Added after SupportInterceptor, so the log shows each request as that interceptor left
        // it.
        builder.addInterceptor(httpLoggingInterceptor)

        return builder.build()
    }
}
