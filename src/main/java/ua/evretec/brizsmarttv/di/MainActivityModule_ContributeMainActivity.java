package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.MainActivity;

@dagger.Module(
    subcomponents = MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.class
)
public abstract class MainActivityModule_ContributeMainActivity {
  private MainActivityModule_ContributeMainActivity() {
  }

  /**
   * Keyed by MainActivity.class so activity injection resolves this factory by the activity's
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  /**
   * FragmentBuildersModule is installed inside this subcomponent, so its bindings are visible only
   * to injection that goes through MainActivity's injector.
   */
  @Subcomponent(
      modules = FragmentBuildersModule.class
  )
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
