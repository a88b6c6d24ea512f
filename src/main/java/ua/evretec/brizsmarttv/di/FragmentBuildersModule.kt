/*
 * Registers an injector for each listed fragment so AndroidSupportInjection can fill its @Inject
 * fields. MainActivityModule installs this module in each activity's injector, so these fragments
 * are injected only within MainActivity or MainActivityTV. A fragment that AppInjector should
 * inject needs both an entry here and the Injectable marker; SupportFragment has neither.
 */
package ua.evretec.brizsmarttv.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import ua.evretec.brizsmarttv.ui.account.AccountInfoFragment
import ua.evretec.brizsmarttv.ui.account.AccountLogOutConfirmScreen
import ua.evretec.brizsmarttv.ui.auth.AuthLoadingFragment
import ua.evretec.brizsmarttv.ui.epg.EpgFragment
import ua.evretec.brizsmarttv.ui.home.HomeFragment
import ua.evretec.brizsmarttv.ui.player.PlayerFragment
import ua.evretec.brizsmarttv.ui.splash.SplashFragment
import ua.evretec.brizsmarttv.ui.warning.WarningFragment

/**
 * Nothing calls these functions; Dagger reads only their annotations and return types.
 */
@Suppress("unused")
@Module
abstract class FragmentBuildersModule {

    @ContributesAndroidInjector
    abstract fun contributeSplashFragment(): SplashFragment

    @ContributesAndroidInjector
    abstract fun contributeWarningFragment(): WarningFragment

    @ContributesAndroidInjector
    abstract fun contributeAuthLoadingFragment(): AuthLoadingFragment

    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): HomeFragment

    @ContributesAndroidInjector
    abstract fun contributePlayFragment(): PlayerFragment

    @ContributesAndroidInjector
    abstract fun contributeEpgFragment(): EpgFragment

    @ContributesAndroidInjector
    abstract fun contributeAccountInfoFragment(): AccountInfoFragment

    @ContributesAndroidInjector
    abstract fun contributeAccountLogOutConfirmScreen(): AccountLogOutConfirmScreen
}
