/*
 * Gives MainActivityTV and MainActivity their own injectors, each installing
 * FragmentBuildersModule, so both activities can inject the same set of fragments.
 */
package ua.evretec.brizsmarttv.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import ua.evretec.brizsmarttv.MainActivity
import ua.evretec.brizsmarttv.MainActivityTV

@Module
abstract class MainActivityModule {

    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeMainActivityTV(): MainActivityTV

    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeMainActivity(): MainActivity
}
