/*
 * Adds EpgFragment to the class-keyed map of injector factories, together with a subcomponent that
 * injects its members.
 */
package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.ui.epg.EpgFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeEpgFragment {
  private FragmentBuildersModule_ContributeEpgFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(EpgFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EpgFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EpgFragmentSubcomponent extends AndroidInjector<EpgFragment> {
    /**
     * Dagger supplies the implementation of this Factory; it creates the subcomponent for one
     * EpgFragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EpgFragment> {
    }
  }
}
