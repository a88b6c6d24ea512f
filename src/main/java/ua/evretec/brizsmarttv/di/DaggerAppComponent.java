/*
 * Builds the app's object graph by wiring providers together: the Builder takes an Application and
 * a NetModule, and the constructor's initialize step links preferences, the HTTP client, the
 * Retrofit service, the API repositories, the view models and one view-model factory in dependency
 * order. The app instance receives a dispatching injector that knows only the two activity types.
 * When an activity is injected, its subcomponent gives it a second dispatching injector that also
 * knows the eight fragment and screen types. Each fragment subcomponent then fills its target's
 * fields from the root component's providers, so cached objects such as AppPrefes, TvUtil and the
 * view-model factory are shared across every activity and fragment built from one component
 * instance.
 */
package ua.evretec.brizsmarttv.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ua.evretec.brizsmarttv.BrizSmartTVApp;
import ua.evretec.brizsmarttv.BrizSmartTVApp_MembersInjector;
import ua.evretec.brizsmarttv.MainActivity;
import ua.evretec.brizsmarttv.MainActivityTV;
import ua.evretec.brizsmarttv.MainActivityTV_MembersInjector;
import ua.evretec.brizsmarttv.MainActivity_MembersInjector;
import ua.evretec.brizsmarttv.api.Authenticator;
import ua.evretec.brizsmarttv.api.Authenticator_Factory;
import ua.evretec.brizsmarttv.api.NetModule;
import ua.evretec.brizsmarttv.api.NetModule_ProvideOkHttpClientFactory;
import ua.evretec.brizsmarttv.api.NetModule_ProvideRetrofitFactory;
import ua.evretec.brizsmarttv.api.SupportInterceptor;
import ua.evretec.brizsmarttv.api.SupportInterceptor_Factory;
import ua.evretec.brizsmarttv.api.network.AuthApiRepo;
import ua.evretec.brizsmarttv.api.network.AuthApiRepo_Factory;
import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo;
import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo_Factory;
import ua.evretec.brizsmarttv.api.network.UserApiRepo;
import ua.evretec.brizsmarttv.api.network.UserApiRepo_Factory;
import ua.evretec.brizsmarttv.api.network.retrofit.BrizSmartTVService;
import ua.evretec.brizsmarttv.entities.ChannelsManager;
import ua.evretec.brizsmarttv.recommendation.TvUtil;
import ua.evretec.brizsmarttv.recommendation.TvUtil_Factory;
import ua.evretec.brizsmarttv.ui.account.AccountInfoFragment;
import ua.evretec.brizsmarttv.ui.account.AccountInfoFragment_MembersInjector;
import ua.evretec.brizsmarttv.ui.account.AccountInfoViewModel;
import ua.evretec.brizsmarttv.ui.account.AccountInfoViewModel_Factory;
import ua.evretec.brizsmarttv.ui.account.AccountLogOutConfirmScreen;
import ua.evretec.brizsmarttv.ui.account.AccountLogOutConfirmScreen_MembersInjector;
import ua.evretec.brizsmarttv.ui.auth.AuthLoadingFragment;
import ua.evretec.brizsmarttv.ui.auth.AuthLoadingFragment_MembersInjector;
import ua.evretec.brizsmarttv.ui.auth.AuthViewModel;
import ua.evretec.brizsmarttv.ui.auth.AuthViewModel_Factory;
import ua.evretec.brizsmarttv.ui.epg.EpgFragment;
import ua.evretec.brizsmarttv.ui.epg.EpgFragment_MembersInjector;
import ua.evretec.brizsmarttv.ui.epg.EpgViewModel;
import ua.evretec.brizsmarttv.ui.epg.EpgViewModel_Factory;
import ua.evretec.brizsmarttv.ui.home.HomeFragment;
import ua.evretec.brizsmarttv.ui.home.HomeFragment_MembersInjector;
import ua.evretec.brizsmarttv.ui.home.HomeViewModel;
import ua.evretec.brizsmarttv.ui.home.HomeViewModel_Factory;
import ua.evretec.brizsmarttv.ui.player.PlayerFragment;
import ua.evretec.brizsmarttv.ui.player.PlayerFragment_MembersInjector;
import ua.evretec.brizsmarttv.ui.player.PlayerViewModel;
import ua.evretec.brizsmarttv.ui.player.PlayerViewModel_Factory;
import ua.evretec.brizsmarttv.ui.splash.SplashFragment;
import ua.evretec.brizsmarttv.ui.splash.SplashFragment_MembersInjector;
import ua.evretec.brizsmarttv.ui.splash.SplashViewModel;
import ua.evretec.brizsmarttv.ui.splash.SplashViewModel_Factory;
import ua.evretec.brizsmarttv.ui.warning.WarningFragment;
import ua.evretec.brizsmarttv.ui.warning.WarningFragment_MembersInjector;
import ua.evretec.brizsmarttv.utils.AppPrefes;
import ua.evretec.brizsmarttv.viewmodel.BrizSmartTVViewModelFactory;
import ua.evretec.brizsmarttv.viewmodel.BrizSmartTVViewModelFactory_Factory;

/**
 * Root component behind AppComponent. Its provider fields hold the application-wide graph, and the
 * two activity subcomponent classes are inner classes that reach these fields through
 * DaggerAppComponent.this. Every subcomponent built from one instance therefore shares that
 * instance's cached objects; a second instance would have its own separate caches.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAppComponent implements AppComponent {
  // Lazy holder for the MainActivityTV subcomponent factory. It is placed in the root injector map
  // and also in both activity-level maps, so any of those dispatchers can route a MainActivityTV
  // to it.
  private Provider<MainActivityModule_ContributeMainActivityTV.MainActivityTVSubcomponent.Factory> mainActivityTVSubcomponentFactoryProvider;

  // Counterpart of the field above for MainActivity, listed in the same three maps.
  private Provider<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  // Holds the Application given to the Builder; AppModule's context provider is its only consumer
  // here.
  private Provider<Application> applicationProvider;

  // Wrapped in DoubleCheck, so AppModule is asked for the context only on the first get() and
  // every later call returns that same object.
  private Provider<Context> provideContextProvider;

  // The single cached AppPrefes. The authenticator, the interceptor, TvUtil, every view model, the
  // warning screen and the logout screen all read this one provider.
  private Provider<AppPrefes> provideSharedPreferenceProvider;

  // Has no cache of its own; the only consumer wired here is the OkHttpClient factory, whose
  // result is cached.
  private Provider<Authenticator> authenticatorProvider;

  // Like the authenticator, this has no cache and feeds only the cached OkHttpClient.
  private Provider<SupportInterceptor> supportInterceptorProvider;

  // One OkHttpClient per component, built from NetModule with the authenticator and the support
  // interceptor.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // The cached BrizSmartTVService built on top of the shared OkHttpClient. All three API
  // repositories are created from this one provider.
  private Provider<BrizSmartTVService> provideRetrofitProvider;

  // Cached, so the splash and auth view models are handed the same AuthApiRepo object.
  private Provider<AuthApiRepo> authApiRepoProvider;

  // None of the six view-model providers is wrapped in DoubleCheck, so this component never keeps
  // a view model alive; any reuse is up to whoever holds the returned instance.
  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<AuthViewModel> authViewModelProvider;

  // Unlike AuthApiRepo, this provider has no cache, so the home, player and EPG view models each
  // receive a fresh ChannelsApiRepo when they are created.
  private Provider<ChannelsApiRepo> channelsApiRepoProvider;

  // Cached, so a single ChannelsManager object is shared by the home, player and EPG view models.
  private Provider<ChannelsManager> provideChannelsManagerProvider;

  // Cached TvUtil, built from the shared preferences and context. The same object reaches the
  // three channel view models and the logout screen.
  private Provider<TvUtil> tvUtilProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<PlayerViewModel> playerViewModelProvider;

  private Provider<EpgViewModel> epgViewModelProvider;

  // Uncached; its only consumer is the account-info view model.
  private Provider<UserApiRepo> userApiRepoProvider;

  private Provider<AccountInfoViewModel> accountInfoViewModelProvider;

  // Provider of a map from each ViewModel subclass to that view model's provider. The values are
  // providers rather than instances, so obtaining the map does not build any view model.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Cached, so every fragment that takes a view-model factory receives the same
  // BrizSmartTVViewModelFactory object.
  private Provider<BrizSmartTVViewModelFactory> brizSmartTVViewModelFactoryProvider;

  // Private, so only Builder.build() can create a component, and only with inputs it has already
  // checked.
  private DaggerAppComponent(AppModule appModuleParam, NetModule netModuleParam,
      Application applicationParam) {

    // Once this returns, every root provider field is assigned, which the inner subcomponents
    // depend on when they read those fields.
    initialize(appModuleParam, netModuleParam, applicationParam);
  }

  // Entry point. The caller must set both application and netModule on the returned builder before
  // build(), or build() throws.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // The root map holds only the two activity entries. Fragments are missing from it, so a fragment
  // can only be injected through an activity's injector, never through the app's.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The raw Provider casts let the specific factory types fit the
    // Provider<AndroidInjector.Factory<?>> value type. The size hint of 2 matches the two put
    // calls and should be kept in step if entries are added.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(MainActivityTV.class, (Provider) mainActivityTVSubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).build();
  }

  // Creates a new DispatchingAndroidInjector on every call. The empty second map means there are
  // no string-keyed bindings, so each lookup goes through the class-keyed map only.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.<Object>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Step order matters here. Each create() call captures the provider object currently stored in a
  // field, so a provider has to be assigned before any line that passes it on; moving a line below
  // its first use would hand that factory a null provider.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetModule netModuleParam,
      final Application applicationParam) {
    // The anonymous provider postpones all work until a dispatcher asks for it. Each get() returns
    // a new factory, which costs little because the factory has no fields and only builds a
    // subcomponent when create() is called.
    this.mainActivityTVSubcomponentFactoryProvider = new Provider<MainActivityModule_ContributeMainActivityTV.MainActivityTVSubcomponent.Factory>() {
      @Override
      public MainActivityModule_ContributeMainActivityTV.MainActivityTVSubcomponent.Factory get(
          ) {
        return new MainActivityTVSubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory get(
          ) {
        return new MainActivitySubcomponentFactory();
      }
    };
    // Wraps the Application as a constant provider; the Builder has already rejected null, so this
    // never holds null.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The context is derived from the Application through AppModule; the preference, TvUtil and
    // context-based bindings below all hang off this one cached context.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    // AppPrefes needs the context, so it follows the context line; it comes before everything else
    // because nearly every later binding reads it.
    this.provideSharedPreferenceProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferenceFactory.create(appModuleParam, provideContextProvider));
    // Authenticator and SupportInterceptor both take only the preferences and are built before the
    // client that captures them.
    this.authenticatorProvider = Authenticator_Factory.create(provideSharedPreferenceProvider);
    this.supportInterceptorProvider = SupportInterceptor_Factory.create(provideSharedPreferenceProvider);
    // The first get() builds the client through NetModule from these two providers, which in turn
    // read the preferences, context and Application; DoubleCheck then returns that same client on
    // every later call.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(netModuleParam, authenticatorProvider, supportInterceptorProvider));
    // Depends on the client above, so it must follow it; the three repository factories below
    // capture this provider.
    this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(netModuleParam, provideOkHttpClientProvider));
    // Only AuthApiRepo among the repositories is cached here; ChannelsApiRepo and UserApiRepo are
    // plain factories.
    this.authApiRepoProvider = DoubleCheck.provider(AuthApiRepo_Factory.create(provideRetrofitProvider));
    // Splash and auth view models take the same two providers, so both see the same cached
    // AuthApiRepo and AppPrefes.
    this.splashViewModelProvider = SplashViewModel_Factory.create(authApiRepoProvider, provideSharedPreferenceProvider);
    this.authViewModelProvider = AuthViewModel_Factory.create(authApiRepoProvider, provideSharedPreferenceProvider);
    this.channelsApiRepoProvider = ChannelsApiRepo_Factory.create(provideRetrofitProvider);
    // This factory receives only the module and no providers, so ChannelsManager does not depend
    // on anything else in this graph.
    this.provideChannelsManagerProvider = DoubleCheck.provider(AppModule_ProvideChannelsManagerFactory.create(appModuleParam));
    // TvUtil reads both the preferences and the context, so it has to come after both of those
    // lines.
    this.tvUtilProvider = DoubleCheck.provider(TvUtil_Factory.create(provideSharedPreferenceProvider, provideContextProvider));
    // The home, player and EPG view models take an identical set of four providers. Every new view
    // model shares the one ChannelsManager, TvUtil and AppPrefes but gets its own ChannelsApiRepo.
    this.homeViewModelProvider = HomeViewModel_Factory.create(channelsApiRepoProvider, provideSharedPreferenceProvider, provideChannelsManagerProvider, tvUtilProvider);
    this.playerViewModelProvider = PlayerViewModel_Factory.create(channelsApiRepoProvider, provideSharedPreferenceProvider, provideChannelsManagerProvider, tvUtilProvider);
    this.epgViewModelProvider = EpgViewModel_Factory.create(channelsApiRepoProvider, provideSharedPreferenceProvider, provideChannelsManagerProvider, tvUtilProvider);
    this.userApiRepoProvider = UserApiRepo_Factory.create(provideRetrofitProvider);
    // The account view model is the only consumer of UserApiRepo, so the two lines stay next to
    // each other.
    this.accountInfoViewModelProvider = AccountInfoViewModel_Factory.create(userApiRepoProvider, provideSharedPreferenceProvider);
    // Builds the class-to-provider map with six entries, one per view model, and the size hint of
    // 6 matches. A new view model has to be given a provider field, a line above and a put here
    // before any factory lookup can find it.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(AuthViewModel.class, (Provider) authViewModelProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(PlayerViewModel.class, (Provider) playerViewModelProvider).put(EpgViewModel.class, (Provider) epgViewModelProvider).put(AccountInfoViewModel.class, (Provider) accountInfoViewModelProvider).build();
    // Comes last because it needs the finished map provider. Caching it means the map is obtained
    // once, on the first fragment injection that asks for the factory.
    this.brizSmartTVViewModelFactoryProvider = DoubleCheck.provider(BrizSmartTVViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  // The only injection method on the root: it fills the app's injector field.
  @Override
  public void inject(BrizSmartTVApp brizSmartTVApp) {
    injectBrizSmartTVApp(brizSmartTVApp);
  }

  // Builds a new root dispatcher, which knows only the two activities, and stores it in the app;
  // the returned instance is the same object that was passed in.
  private BrizSmartTVApp injectBrizSmartTVApp(BrizSmartTVApp instance) {
    BrizSmartTVApp_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Collects the two inputs the caller must supply. AppModule is not accepted from outside:
  // build() creates a new AppModule itself.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private NetModule netModule;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws right away on a null argument, so a null is never stored; calling a
      // setter twice keeps the last value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder netModule(NetModule netModule) {
      // Same rule as application(): a null NetModule fails here rather than later in build().
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // These checks throw if a setter was never called. Application is checked first, so when
      // both are missing the error names Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(netModule, NetModule.class);
      // Every build() returns a new component with its own caches, so two builds give two
      // OkHttpClients and two AppPrefes objects.
      return new DaggerAppComponent(new AppModule(), netModule, application);
    }
  }

  // Builds a MainActivityTV subcomponent. As an inner class, its product can read the root's
  // provider fields.
  private final class MainActivityTVSubcomponentFactory implements MainActivityModule_ContributeMainActivityTV.MainActivityTVSubcomponent.Factory {
    @Override
    public MainActivityModule_ContributeMainActivityTV.MainActivityTVSubcomponent create(
        MainActivityTV mainActivityTV) {
      // A null activity is rejected before any subcomponent object is created.
      Preconditions.checkNotNull(mainActivityTV);
      return new MainActivityTVSubcomponentImpl(mainActivityTV);
    }
  }

  // MainActivity counterpart of the factory above, with the same null check.
  private final class MainActivitySubcomponentFactory implements MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent create(
        MainActivity mainActivity) {
      Preconditions.checkNotNull(mainActivity);
      return new MainActivitySubcomponentImpl(mainActivity);
    }
  }

  // Subcomponent for MainActivityTV. It holds eight fragment-factory providers and builds the
  // dispatcher the activity later uses to inject its fragments and screens; the objects it injects
  // all come from the root's providers.
  private final class MainActivityTVSubcomponentImpl implements MainActivityModule_ContributeMainActivityTV.MainActivityTVSubcomponent {
    /**
     * These eight fields are filled by initialize before the constructor returns, and the map
     * built below reads all of them.
     */
    private Provider<FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.Factory> warningFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.Factory> authLoadingFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.Factory> playerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.Factory> epgFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.Factory> accountInfoFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.Factory> accountLogOutConfirmScreenSubcomponentFactoryProvider;

    /**
     * The constructor runs initialize at once, so the map cannot see unset fields when inject is
     * called later.
     */
    private MainActivityTVSubcomponentImpl(MainActivityTV mainActivityTVParam) {

      initialize(mainActivityTVParam);
    }

    /**
     * Ten entries: the two activity providers taken from the root, plus the eight fragment and
     * screen providers of this subcomponent. Because the activity entries are repeated, this
     * injector can still route an activity as well.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Example: when a HomeFragment is handed to this dispatcher, the lookup by
      // HomeFragment.class finds homeFragmentSubcomponentFactoryProvider. Its get() gives a new
      // HomeFragmentSubcomponentFactory, whose create(fragment) builds a
      // HomeFragmentSubcomponentImpl, and inject then sets the fragment's view-model factory.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(10).put(MainActivityTV.class, (Provider) DaggerAppComponent.this.mainActivityTVSubcomponentFactoryProvider).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider).put(SplashFragment.class, (Provider) splashFragmentSubcomponentFactoryProvider).put(WarningFragment.class, (Provider) warningFragmentSubcomponentFactoryProvider).put(AuthLoadingFragment.class, (Provider) authLoadingFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(PlayerFragment.class, (Provider) playerFragmentSubcomponentFactoryProvider).put(EpgFragment.class, (Provider) epgFragmentSubcomponentFactoryProvider).put(AccountInfoFragment.class, (Provider) accountInfoFragmentSubcomponentFactoryProvider).put(AccountLogOutConfirmScreen.class, (Provider) accountLogOutConfirmScreenSubcomponentFactoryProvider).build();
    }

    /**
     * Creates a new dispatcher and map per call. injectMainActivityTV calls it once, so each
     * injected activity holds its own dispatcher.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Only fragment-level fields are set here. The activity-level entries come from the root,
     * whose initialize has already finished in the root constructor before any activity
     * subcomponent can exist.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivityTV mainActivityTVParam) {
      // Inside this class, the name SplashFragmentSubcomponentFactory refers to this
      // subcomponent's own inner class, not to the class of the same name inside
      // MainActivitySubcomponentImpl.
      this.splashFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory get(
            ) {
          return new SplashFragmentSubcomponentFactory();
        }
      };
      this.warningFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.Factory get(
            ) {
          return new WarningFragmentSubcomponentFactory();
        }
      };
      this.authLoadingFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.Factory get(
            ) {
          return new AuthLoadingFragmentSubcomponentFactory();
        }
      };
      this.homeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory get(
            ) {
          return new HomeFragmentSubcomponentFactory();
        }
      };
      this.playerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.Factory get(
            ) {
          return new PlayerFragmentSubcomponentFactory();
        }
      };
      this.epgFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.Factory get(
            ) {
          return new EpgFragmentSubcomponentFactory();
        }
      };
      this.accountInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.Factory get(
            ) {
          return new AccountInfoFragmentSubcomponentFactory();
        }
      };
      this.accountLogOutConfirmScreenSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.Factory get(
            ) {
          return new AccountLogOutConfirmScreenSubcomponentFactory();
        }
      };
    }

    /**
     * Called with the activity being set up; it stores that activity's fragment dispatcher in it.
     */
    @Override
    public void inject(MainActivityTV mainActivityTV) {
      injectMainActivityTV(mainActivityTV);
    }

    /**
     * Stores a new ten-entry dispatcher in the activity through its members injector.
     */
    private MainActivityTV injectMainActivityTV(MainActivityTV instance) {
      MainActivityTV_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Each fragment factory below follows one pattern: reject a null target, then build the
     * matching subcomponent.
     */
    private final class SplashFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent create(
          SplashFragment splashFragment) {
        // A null fragment throws here, before any subcomponent object exists.
        Preconditions.checkNotNull(splashFragment);
        return new SplashFragmentSubcomponentImpl(splashFragment);
      }
    }

    private final class WarningFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent create(
          WarningFragment warningFragment) {
        Preconditions.checkNotNull(warningFragment);
        return new WarningFragmentSubcomponentImpl(warningFragment);
      }
    }

    private final class AuthLoadingFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent create(
          AuthLoadingFragment authLoadingFragment) {
        Preconditions.checkNotNull(authLoadingFragment);
        return new AuthLoadingFragmentSubcomponentImpl(authLoadingFragment);
      }
    }

    private final class HomeFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent create(
          HomeFragment homeFragment) {
        Preconditions.checkNotNull(homeFragment);
        return new HomeFragmentSubcomponentImpl(homeFragment);
      }
    }

    private final class PlayerFragmentSubcomponentFactory implements FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent create(
          PlayerFragment playerFragment) {
        Preconditions.checkNotNull(playerFragment);
        return new PlayerFragmentSubcomponentImpl(playerFragment);
      }
    }

    private final class EpgFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent create(
          EpgFragment epgFragment) {
        Preconditions.checkNotNull(epgFragment);
        return new EpgFragmentSubcomponentImpl(epgFragment);
      }
    }

    private final class AccountInfoFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent create(
          AccountInfoFragment accountInfoFragment) {
        Preconditions.checkNotNull(accountInfoFragment);
        return new AccountInfoFragmentSubcomponentImpl(accountInfoFragment);
      }
    }

    private final class AccountLogOutConfirmScreenSubcomponentFactory implements FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent create(
          AccountLogOutConfirmScreen accountLogOutConfirmScreen) {
        Preconditions.checkNotNull(accountLogOutConfirmScreen);
        return new AccountLogOutConfirmScreenSubcomponentImpl(accountLogOutConfirmScreen);
      }
    }

    /**
     * Holds no state. inject reads the root's cached view-model factory, so every splash fragment
     * shares one factory object.
     */
    private final class SplashFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent {
      private SplashFragmentSubcomponentImpl(SplashFragment splashFragmentParam) {

      }

      @Override
      public void inject(SplashFragment splashFragment) {
        injectSplashFragment(splashFragment);
      }

      private SplashFragment injectSplashFragment(SplashFragment instance) {
        // The first get() across the whole component creates the shared factory; after that, each
        // fragment gets the same object. The map that factory receives holds providers, so no view
        // model is built at this step.
        SplashFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * The warning screen takes AppPrefes directly rather than a view-model factory.
     */
    private final class WarningFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent {
      private WarningFragmentSubcomponentImpl(WarningFragment warningFragmentParam) {

      }

      @Override
      public void inject(WarningFragment warningFragment) {
        injectWarningFragment(warningFragment);
      }

      private WarningFragment injectWarningFragment(WarningFragment instance) {
        // Hands over the single cached AppPrefes, the same object the view models and network
        // layer read.
        WarningFragment_MembersInjector.injectAppPrefes(instance, DaggerAppComponent.this.provideSharedPreferenceProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern as the splash subcomponent: the auth loading fragment receives only the shared
     * view-model factory.
     */
    private final class AuthLoadingFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent {
      private AuthLoadingFragmentSubcomponentImpl(AuthLoadingFragment authLoadingFragmentParam) {

      }

      @Override
      public void inject(AuthLoadingFragment authLoadingFragment) {
        injectAuthLoadingFragment(authLoadingFragment);
      }

      private AuthLoadingFragment injectAuthLoadingFragment(AuthLoadingFragment instance) {
        // The same factory object as every other fragment; it creates no view model by itself.
        AuthLoadingFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * The home fragment receives only the shared view-model factory.
     */
    private final class HomeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent {
      private HomeFragmentSubcomponentImpl(HomeFragment homeFragmentParam) {

      }

      @Override
      public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        // Shares one factory with the other fragments. Home view models built through it share
        // ChannelsManager and TvUtil but each get a new ChannelsApiRepo.
        HomeFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class PlayerFragmentSubcomponentImpl implements FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent {
      private PlayerFragmentSubcomponentImpl(PlayerFragment playerFragmentParam) {

      }

      @Override
      public void inject(PlayerFragment playerFragment) {
        injectPlayerFragment(playerFragment);
      }

      private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
        // The player fragment gets the same cached factory; its view models are wired with the
        // same four providers as the home view models.
        PlayerFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class EpgFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent {
      private EpgFragmentSubcomponentImpl(EpgFragment epgFragmentParam) {

      }

      @Override
      public void inject(EpgFragment epgFragment) {
        injectEpgFragment(epgFragment);
      }

      private EpgFragment injectEpgFragment(EpgFragment instance) {
        // The EPG fragment also reads the shared factory, so it sees the same ChannelsManager
        // through its view models.
        EpgFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class AccountInfoFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent {
      private AccountInfoFragmentSubcomponentImpl(AccountInfoFragment accountInfoFragmentParam) {

      }

      @Override
      public void inject(AccountInfoFragment accountInfoFragment) {
        injectAccountInfoFragment(accountInfoFragment);
      }

      private AccountInfoFragment injectAccountInfoFragment(AccountInfoFragment instance) {
        // The account info fragment uses the shared factory, through which the account view model
        // gets UserApiRepo.
        AccountInfoFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * The logout screen is the only target that gets two fields, both from root caches.
     */
    private final class AccountLogOutConfirmScreenSubcomponentImpl implements FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent {
      private AccountLogOutConfirmScreenSubcomponentImpl(
          AccountLogOutConfirmScreen accountLogOutConfirmScreenParam) {

      }

      @Override
      public void inject(AccountLogOutConfirmScreen accountLogOutConfirmScreen) {
        injectAccountLogOutConfirmScreen(accountLogOutConfirmScreen);
      }

      private AccountLogOutConfirmScreen injectAccountLogOutConfirmScreen(
          AccountLogOutConfirmScreen instance) {
        // Both values come from DoubleCheck providers, so the screen holds the same AppPrefes and
        // TvUtil objects used across the component.
        AccountLogOutConfirmScreen_MembersInjector.injectAppPrefes(instance, DaggerAppComponent.this.provideSharedPreferenceProvider.get());
        AccountLogOutConfirmScreen_MembersInjector.injectTvUtil(instance, DaggerAppComponent.this.tvUtilProvider.get());
        return instance;
      }
    }
  }

  // Subcomponent for MainActivity, mirroring the TV one: the same eight targets and the same
  // bindings, but through separate inner classes, so a change to a fragment's wiring has to be
  // made in both activity subcomponents to keep them alike.
  private final class MainActivitySubcomponentImpl implements MainActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.Factory> warningFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.Factory> authLoadingFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.Factory> playerFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.Factory> epgFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.Factory> accountInfoFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.Factory> accountLogOutConfirmScreenSubcomponentFactoryProvider;

    private MainActivitySubcomponentImpl(MainActivity mainActivityParam) {

      initialize(mainActivityParam);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The same ten entries as the TV subcomponent, but the fragment providers point at this
      // class's own factory fields.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(10).put(MainActivityTV.class, (Provider) DaggerAppComponent.this.mainActivityTVSubcomponentFactoryProvider).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider).put(SplashFragment.class, (Provider) splashFragmentSubcomponentFactoryProvider).put(WarningFragment.class, (Provider) warningFragmentSubcomponentFactoryProvider).put(AuthLoadingFragment.class, (Provider) authLoadingFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(PlayerFragment.class, (Provider) playerFragmentSubcomponentFactoryProvider).put(EpgFragment.class, (Provider) epgFragmentSubcomponentFactoryProvider).put(AccountInfoFragment.class, (Provider) accountInfoFragmentSubcomponentFactoryProvider).put(AccountLogOutConfirmScreen.class, (Provider) accountLogOutConfirmScreenSubcomponentFactoryProvider).build();
    }

    /**
     * Creates a new dispatcher per call, one per injected MainActivity.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity mainActivityParam) {
      // Refers to this subcomponent's own SplashFragmentSubcomponentFactory, not the one inside
      // MainActivityTVSubcomponentImpl.
      this.splashFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory get(
            ) {
          return new SplashFragmentSubcomponentFactory();
        }
      };
      this.warningFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.Factory get(
            ) {
          return new WarningFragmentSubcomponentFactory();
        }
      };
      this.authLoadingFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.Factory get(
            ) {
          return new AuthLoadingFragmentSubcomponentFactory();
        }
      };
      this.homeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory get(
            ) {
          return new HomeFragmentSubcomponentFactory();
        }
      };
      this.playerFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.Factory get(
            ) {
          return new PlayerFragmentSubcomponentFactory();
        }
      };
      this.epgFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.Factory get(
            ) {
          return new EpgFragmentSubcomponentFactory();
        }
      };
      this.accountInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.Factory get(
            ) {
          return new AccountInfoFragmentSubcomponentFactory();
        }
      };
      this.accountLogOutConfirmScreenSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.Factory get(
            ) {
          return new AccountLogOutConfirmScreenSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Stores this activity's ten-entry dispatcher; fragments hosted by MainActivity are routed
     * through it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Fragment factories in this subcomponent also reject a null target before building the
     * matching subcomponent.
     */
    private final class SplashFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent create(
          SplashFragment splashFragment) {
        Preconditions.checkNotNull(splashFragment);
        return new SplashFragmentSubcomponentImpl(splashFragment);
      }
    }

    private final class WarningFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent create(
          WarningFragment warningFragment) {
        Preconditions.checkNotNull(warningFragment);
        return new WarningFragmentSubcomponentImpl(warningFragment);
      }
    }

    private final class AuthLoadingFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent create(
          AuthLoadingFragment authLoadingFragment) {
        Preconditions.checkNotNull(authLoadingFragment);
        return new AuthLoadingFragmentSubcomponentImpl(authLoadingFragment);
      }
    }

    private final class HomeFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent create(
          HomeFragment homeFragment) {
        Preconditions.checkNotNull(homeFragment);
        return new HomeFragmentSubcomponentImpl(homeFragment);
      }
    }

    private final class PlayerFragmentSubcomponentFactory implements FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent create(
          PlayerFragment playerFragment) {
        Preconditions.checkNotNull(playerFragment);
        return new PlayerFragmentSubcomponentImpl(playerFragment);
      }
    }

    private final class EpgFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent create(
          EpgFragment epgFragment) {
        Preconditions.checkNotNull(epgFragment);
        return new EpgFragmentSubcomponentImpl(epgFragment);
      }
    }

    private final class AccountInfoFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent create(
          AccountInfoFragment accountInfoFragment) {
        Preconditions.checkNotNull(accountInfoFragment);
        return new AccountInfoFragmentSubcomponentImpl(accountInfoFragment);
      }
    }

    private final class AccountLogOutConfirmScreenSubcomponentFactory implements FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent create(
          AccountLogOutConfirmScreen accountLogOutConfirmScreen) {
        Preconditions.checkNotNull(accountLogOutConfirmScreen);
        return new AccountLogOutConfirmScreenSubcomponentImpl(accountLogOutConfirmScreen);
      }
    }

    /**
     * Stateless; the injected factory is the root's single cached instance, shared with splash
     * fragments under the TV activity too.
     */
    private final class SplashFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSplashFragment.SplashFragmentSubcomponent {
      private SplashFragmentSubcomponentImpl(SplashFragment splashFragmentParam) {

      }

      @Override
      public void inject(SplashFragment splashFragment) {
        injectSplashFragment(splashFragment);
      }

      private SplashFragment injectSplashFragment(SplashFragment instance) {
        SplashFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class WarningFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeWarningFragment.WarningFragmentSubcomponent {
      private WarningFragmentSubcomponentImpl(WarningFragment warningFragmentParam) {

      }

      @Override
      public void inject(WarningFragment warningFragment) {
        injectWarningFragment(warningFragment);
      }

      private WarningFragment injectWarningFragment(WarningFragment instance) {
        // The same AppPrefes object that the TV activity's warning screen receives.
        WarningFragment_MembersInjector.injectAppPrefes(instance, DaggerAppComponent.this.provideSharedPreferenceProvider.get());
        return instance;
      }
    }

    private final class AuthLoadingFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAuthLoadingFragment.AuthLoadingFragmentSubcomponent {
      private AuthLoadingFragmentSubcomponentImpl(AuthLoadingFragment authLoadingFragmentParam) {

      }

      @Override
      public void inject(AuthLoadingFragment authLoadingFragment) {
        injectAuthLoadingFragment(authLoadingFragment);
      }

      private AuthLoadingFragment injectAuthLoadingFragment(AuthLoadingFragment instance) {
        // Shared view-model factory, identical to the one used under the TV activity.
        AuthLoadingFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class HomeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent {
      private HomeFragmentSubcomponentImpl(HomeFragment homeFragmentParam) {

      }

      @Override
      public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        // The home fragment under MainActivity gets the same factory as under MainActivityTV.
        HomeFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class PlayerFragmentSubcomponentImpl implements FragmentBuildersModule_ContributePlayFragment.PlayerFragmentSubcomponent {
      private PlayerFragmentSubcomponentImpl(PlayerFragment playerFragmentParam) {

      }

      @Override
      public void inject(PlayerFragment playerFragment) {
        injectPlayerFragment(playerFragment);
      }

      private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
        // The player fragment receives the one cached view-model factory.
        PlayerFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class EpgFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeEpgFragment.EpgFragmentSubcomponent {
      private EpgFragmentSubcomponentImpl(EpgFragment epgFragmentParam) {

      }

      @Override
      public void inject(EpgFragment epgFragment) {
        injectEpgFragment(epgFragment);
      }

      private EpgFragment injectEpgFragment(EpgFragment instance) {
        // The EPG fragment receives the one cached view-model factory.
        EpgFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class AccountInfoFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAccountInfoFragment.AccountInfoFragmentSubcomponent {
      private AccountInfoFragmentSubcomponentImpl(AccountInfoFragment accountInfoFragmentParam) {

      }

      @Override
      public void inject(AccountInfoFragment accountInfoFragment) {
        injectAccountInfoFragment(accountInfoFragment);
      }

      private AccountInfoFragment injectAccountInfoFragment(AccountInfoFragment instance) {
        // The account info fragment receives the one cached view-model factory.
        AccountInfoFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.brizSmartTVViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class AccountLogOutConfirmScreenSubcomponentImpl implements FragmentBuildersModule_ContributeAccountLogOutConfirmScreen.AccountLogOutConfirmScreenSubcomponent {
      private AccountLogOutConfirmScreenSubcomponentImpl(
          AccountLogOutConfirmScreen accountLogOutConfirmScreenParam) {

      }

      @Override
      public void inject(AccountLogOutConfirmScreen accountLogOutConfirmScreen) {
        injectAccountLogOutConfirmScreen(accountLogOutConfirmScreen);
      }

      private AccountLogOutConfirmScreen injectAccountLogOutConfirmScreen(
          AccountLogOutConfirmScreen instance) {
        // As under the TV activity, AppPrefes and TvUtil are injected in that order, and both are
        // cached root objects.
        AccountLogOutConfirmScreen_MembersInjector.injectAppPrefes(instance, DaggerAppComponent.this.provideSharedPreferenceProvider.get());
        AccountLogOutConfirmScreen_MembersInjector.injectTvUtil(instance, DaggerAppComponent.this.tvUtilProvider.get());
        return instance;
      }
    }
  }
}
