/*
 * Supplies the injector factory for SplashFragment, keyed by its class in the map of
 * AndroidInjector factories, together with the subcomponent that performs the injection.
 */
package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.ui.splash.SplashFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeSplashFragment {
  private FragmentBuildersModule_ContributeSplashFragment() {
  }

  /**
   * Dagger rejects two entries with the same class key in one map, so no other module in this
   * graph may bind SplashFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashFragment> {
    }
  }
}
