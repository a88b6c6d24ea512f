/*
 * Registers PlayerFragment for injection: the map entry under PlayerFragment.class holds the
 * Factory of the subcomponent declared below, which injects that fragment.
 */
package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.ui.player.PlayerFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributePlayFragment {
  private FragmentBuildersModule_ContributePlayFragment() {
  }

  /**
   * Binding the Factory interface lets the map hold a creator rather than an already built
   * subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(PlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlayerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PlayerFragmentSubcomponent extends AndroidInjector<PlayerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlayerFragment> {
    }
  }
}
