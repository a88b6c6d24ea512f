/*
 * Lets AccountInfoFragment receive injected members: the subcomponent below injects it, and its
 * Factory goes into a map keyed by the fragment's class so an injector lookup by that class
 * reaches it.
 */
package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.ui.account.AccountInfoFragment;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeAccountInfoFragment {
  private FragmentBuildersModule_ContributeAccountInfoFragment() {
  }

  /**
   * Has no body; it only declares that the Factory is the map entry under
   * AccountInfoFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountInfoFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AccountInfoFragmentSubcomponent extends AndroidInjector<AccountInfoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountInfoFragment> {
    }
  }
}
