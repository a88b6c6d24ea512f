/*
 * Injection runs in two stages. init handles the application; every later activity and fragment is
 * handled from lifecycle callbacks registered here. init must therefore run before the first
 * activity is created, or that activity's onActivityCreated is never seen and it goes uninjected.
 */
package ua.evretec.brizsmarttv.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import ua.evretec.brizsmarttv.BrizSmartTVApp
import ua.evretec.brizsmarttv.api.NetModule
import ua.evretec.brizsmarttv.api.NetworkConstants

/**
 * Builds the app component and injects the application, then every HasAndroidInjector activity
 * and every Injectable fragment as it is created.
 */
object AppInjector {
    fun init(app: BrizSmartTVApp) {
        // The built component is not stored. What lasts is the androidInjector field that inject
        // writes into app.
        DaggerAppComponent.builder()
            .application(app)
            .netModule(NetModule(NetworkConstants.SERVER_URL))
            .build()
            .inject(app)

        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Injection happens only here, at creation, and the remaining callbacks do
                // nothing.
                handleActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    private fun handleActivity(activity: Activity) {
        // Activities that do not implement HasAndroidInjector skip member injection but can still
        // get the fragment callbacks below.
        if (activity is HasAndroidInjector) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // Recursive, so fragments nested in the NavHostFragment are injected too.
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentCreated(
                            fm: FragmentManager,
                            f: Fragment,
                            savedInstanceState: Bundle?
                        ) {
                            // Fragments that are not Injectable, such as SupportFragment, are
                            // skipped, so they cannot rely on @Inject fields.
                            if (f is Injectable) {
                                AndroidSupportInjection.inject(f)
                            }
                        }
                    }, true
                )
        }
    }
}
