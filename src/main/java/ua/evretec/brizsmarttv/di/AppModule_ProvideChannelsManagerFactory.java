/*
 * Gives the dependency graph a ChannelsManager by calling AppModule.provideChannelsManager and
 * refusing a null result; get, create and the static provide method all lead to that one module
 * call.
 */
package ua.evretec.brizsmarttv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ua.evretec.brizsmarttv.entities.ChannelsManager;

public final class AppModule_ProvideChannelsManagerFactory implements Factory<ChannelsManager> {
  private final AppModule module;

  public AppModule_ProvideChannelsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ChannelsManager get() {
    return provideChannelsManager(module);
  }

  public static AppModule_ProvideChannelsManagerFactory create(AppModule module) {
    return new AppModule_ProvideChannelsManagerFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so a missing
   * ChannelsManager fails at injection time.
   */
  public static ChannelsManager provideChannelsManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideChannelsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
