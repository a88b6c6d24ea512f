/*
 * Plain TV activity that only inflates activity_tv_main and exposes an injected
 * DispatchingAndroidInjector, so dagger.android can inject components hosted by it.
 */
package ua.evretec.brizsmarttv

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Main Activity
 */
class MainActivity : FragmentActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv_main)
    }

    override fun androidInjector() = androidInjector
}
