/*
 * Hooks WarningFragment into injection through a subcomponent dedicated to it and a map entry,
 * keyed by WarningFragment.class, that returns the subcomponent's Factory.
 */
package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.ui.warning.WarningFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeWarningFragment {
  private FragmentBuildersModule_ContributeWarningFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(WarningFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WarningFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WarningFragmentSubcomponent extends AndroidInjector<WarningFragment> {
    /**
     * Creating the subcomponent takes the WarningFragment instance itself, which then becomes the
     * injection target.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WarningFragment> {
    }
  }
}
