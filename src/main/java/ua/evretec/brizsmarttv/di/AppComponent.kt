/*
 * Root Dagger graph for the app, built through its Builder. The Application is bound as an
 * instance, and the NetModule is passed in by the caller, as AppInjector does with the server URL.
 * inject then fills BrizSmartTVApp's fields.
 */
package ua.evretec.brizsmarttv.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton
import ua.evretec.brizsmarttv.BrizSmartTVApp
import ua.evretec.brizsmarttv.api.NetModule

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        NetModule::class,
        MainActivityModule::class
    ]
)
interface AppComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun netModule(netModule: NetModule): Builder

        fun build(): AppComponent
    }

    fun inject(brizSmartTVApp: BrizSmartTVApp)
}
