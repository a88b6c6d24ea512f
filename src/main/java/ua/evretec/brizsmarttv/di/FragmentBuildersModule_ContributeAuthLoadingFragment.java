/*
 * Wires AuthLoadingFragment into injection by pairing a subcomponent for it with a map entry keyed
 * by AuthLoadingFragment.class that points at the subcomponent's Factory.
 */
package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.ui.auth.AuthLoadingFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeAuthLoadingFragment {
  private FragmentBuildersModule_ContributeAuthLoadingFragment() {
  }

  /**
   * The parameter type picks which Factory is bound; the wildcard return type makes it fit the
   * map's value type.
   */
  @Binds
  @IntoMap
  @ClassKey(AuthLoadingFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthLoadingFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AuthLoadingFragmentSubcomponent extends AndroidInjector<AuthLoadingFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AuthLoadingFragment> {
    }
  }
}
