/*
 * Provides app-wide singletons: the Application as Context, AppPrefes opened under
 * PREFERENCE_NAME, and one ChannelsManager. Because all three are @Singleton, injection sites in
 * the component share the same instances.
 */
package ua.evretec.brizsmarttv.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ua.evretec.brizsmarttv.entities.ChannelsManager
import ua.evretec.brizsmarttv.utils.AppPrefes

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideContext(application: Application): Context = application

    @Provides
    @Singleton
    fun provideSharedPreference(context: Context): AppPrefes = AppPrefes(context, PREFERENCE_NAME)

    @Provides
    @Singleton
    fun provideChannelsManager(): ChannelsManager = ChannelsManager()

    companion object {
        private const val PREFERENCE_NAME = "brizsmarttv_prefs"
    }
}
