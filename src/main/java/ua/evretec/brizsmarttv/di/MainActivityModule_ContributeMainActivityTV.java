/*
 * Makes MainActivityTV injectable through a subcomponent whose Factory is mapped under
 * MainActivityTV.class, and installs FragmentBuildersModule inside that subcomponent.
 */
package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.MainActivityTV;

@dagger.Module(
    subcomponents = MainActivityModule_ContributeMainActivityTV.MainActivityTVSubcomponent.class
)
public abstract class MainActivityModule_ContributeMainActivityTV {
  private MainActivityModule_ContributeMainActivityTV() {
  }

  @Binds
  @IntoMap
  @ClassKey(MainActivityTV.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivityTVSubcomponent.Factory builder);

  /**
   * Listing FragmentBuildersModule here places its bindings in the activity's subcomponent, so
   * they resolve within it while still reaching the parent graph.
   */
  @Subcomponent(
      modules = FragmentBuildersModule.class
  )
  public interface MainActivityTVSubcomponent extends AndroidInjector<MainActivityTV> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivityTV> {
    }
  }
}
