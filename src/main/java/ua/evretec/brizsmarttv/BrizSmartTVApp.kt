/*
 * Application entry point that plants a Timber debug tree only in debug builds, then passes itself
 * to AppInjector and serves the injected dispatcher to Android components through androidInjector.
 */
package ua.evretec.brizsmarttv

import android.app.Application
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import timber.log.Timber
import ua.evretec.brizsmarttv.di.AppInjector

class BrizSmartTVApp : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()

        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }

        AppInjector.init(this)
    }

    override fun androidInjector() = androidInjector

}
