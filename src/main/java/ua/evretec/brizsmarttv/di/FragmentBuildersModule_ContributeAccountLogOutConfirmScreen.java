/*
 * Registers member injection for AccountLogOutConfirmScreen: a subcomponent typed to that screen
 * does the injecting, and its Factory goes into a class-keyed map of injector factories.
 */
package ua.evretec.brizsmarttv.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ua.evretec.brizsmarttv.ui.account.AccountLogOutConfirmScreen;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeAccountLogOutConfirmScreen {
  /**
   * Private, so the module is never instantiated; its one binding is abstract.
   */
  private FragmentBuildersModule_ContributeAccountLogOutConfirmScreen() {
  }

  @Binds
  @IntoMap
  @ClassKey(AccountLogOutConfirmScreen.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountLogOutConfirmScreenSubcomponent.Factory builder);

  /**
   * Lists no modules of its own, so it sees only bindings from its parent graph.
   */
  @Subcomponent
  public interface AccountLogOutConfirmScreenSubcomponent extends AndroidInjector<AccountLogOutConfirmScreen> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountLogOutConfirmScreen> {
    }
  }
}
