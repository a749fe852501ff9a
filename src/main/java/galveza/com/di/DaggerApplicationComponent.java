/*
 * Builds and holds the app's dependency graph. It creates one Retrofit client and one Api service
 * from an ApplicationModule, then fills the injected fields of each screen activity with SharePref
 * and Utils objects and a presenter bound to that Api. Callers go through builder(), pass a
 * non-null module to applicationModule(), then call build(), which runs initialize() once to
 * create every provider and members injector. Each activity later hands itself to the matching
 * inject() overload and gets the same object back with its fields set. Only the Retrofit, Api and
 * SharedPreferences providers are wrapped in DoubleCheck, so this component caches those three and
 * not the presenters, SharePref or Utils.
 */
package galveza.com.di;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import galveza.com.Utils.SharePref_Factory;
import galveza.com.Utils.Utils_Factory;
import galveza.com.activity.AllowPointsActivity;
import galveza.com.activity.AllowPointsActivity_MembersInjector;
import galveza.com.activity.AllowPointsDetailsActivity;
import galveza.com.activity.AllowPointsDetailsActivity_MembersInjector;
import galveza.com.activity.HomeActivity;
import galveza.com.activity.HomeActivity_MembersInjector;
import galveza.com.activity.LoginActivity;
import galveza.com.activity.LoginActivity_MembersInjector;
import galveza.com.activity.MissingPendingClaimActivity;
import galveza.com.activity.MissingPendingClaimActivity_MembersInjector;
import galveza.com.activity.MissingPendingClaimDetailsActivity;
import galveza.com.activity.MissingPendingClaimDetailsActivity_MembersInjector;
import galveza.com.activity.ProcessClaimActivity;
import galveza.com.activity.ProcessClaimActivity_MembersInjector;
import galveza.com.activity.ProcessClaimDetailsActivity;
import galveza.com.activity.ProcessClaimDetailsActivity_MembersInjector;
import galveza.com.activity.RegisterGuestActivity;
import galveza.com.activity.RegisterGuestActivity_MembersInjector;
import galveza.com.activity.SplashActivity;
import galveza.com.activity.SplashActivity_MembersInjector;
import galveza.com.activity.SupportActivity;
import galveza.com.activity.SupportActivity_MembersInjector;
import galveza.com.presenter.AllowPointsDetailsPresenter;
import galveza.com.presenter.AllowPointsDetailsPresenter_Factory;
import galveza.com.presenter.AllowPointsPresenter;
import galveza.com.presenter.AllowPointsPresenter_Factory;
import galveza.com.presenter.HomePresenter;
import galveza.com.presenter.HomePresenter_Factory;
import galveza.com.presenter.LoginPresenter;
import galveza.com.presenter.LoginPresenter_Factory;
import galveza.com.presenter.MissingPendingClaimDetailsPresenter;
import galveza.com.presenter.MissingPendingClaimDetailsPresenter_Factory;
import galveza.com.presenter.MissingPendingClaimPresenter;
import galveza.com.presenter.MissingPendingClaimPresenter_Factory;
import galveza.com.presenter.ProcessClaimDetailsPresenter;
import galveza.com.presenter.ProcessClaimDetailsPresenter_Factory;
import galveza.com.presenter.ProcessClaimPresenter;
import galveza.com.presenter.ProcessClaimPresenter_Factory;
import galveza.com.presenter.RegisterGuestPresenter;
import galveza.com.presenter.RegisterGuestPresenter_Factory;
import galveza.com.presenter.SupportPresenter;
import galveza.com.presenter.SupportPresenter_Factory;
import galveza.com.server.Api;

/**
 * All fields are set once in initialize() and not reassigned afterwards, so the graph is fixed for
 * the component's lifetime.
 */
public final class DaggerApplicationComponent implements ApplicationComponent{

    /**
     * Wrapped in DoubleCheck, so the Retrofit client is built on the first get() and that same
     * instance is returned after that.
     */
    private Provider<Retrofit> provideCall$app_releaseProvider;
    /**
     * Also wrapped in DoubleCheck and handed to every presenter factory below, so all presenters
     * receive one shared Api instance once it has been built.
     */
    private Provider<Api> providesNetworkServiceProvider;
    /**
     * Not wrapped in DoubleCheck, so this component keeps no cached LoginPresenter; each injection
     * asks the factory again.
     */
    private Provider<LoginPresenter> loginPresenterProvider;
    /**
     * Sets the SharePref, LoginPresenter and Utils fields on a LoginActivity when
     * inject(LoginActivity) is called.
     */
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<ProcessClaimPresenter> processClaimPresenterProvider;
    private MembersInjector<ProcessClaimActivity> processClaimActivityMembersInjector;
    private Provider<ProcessClaimDetailsPresenter> processClaimDetailsPresenterProvider;
    private MembersInjector<ProcessClaimDetailsActivity> processClaimDetailsActivityMembersInjector;
    /**
     * SplashActivity's injector takes only a SharePref source and no presenter or Utils, unlike
     * the other screens.
     */
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private Provider<HomePresenter> homePresenterProvider;
    private MembersInjector<HomeActivity> homeActivityMembersInjector;
    private Provider<AllowPointsPresenter> allowPointsPresenterProvider;
    private MembersInjector<AllowPointsActivity> allowPointsActivityMembersInjector;
    private Provider<AllowPointsDetailsPresenter> allowPointsDetailsPresenterProvider;
    private MembersInjector<AllowPointsDetailsActivity> allowPointsDetailsActivityMembersInjector;
    /**
     * Used only by getSharedPreference(); no activity injector below receives it.
     */
    private Provider<SharedPreferences> provideSharedPreferences$app_releaseProvider;
    private Provider<RegisterGuestPresenter> registerGuestPresenterProvider;
    private MembersInjector<RegisterGuestActivity> registerGuestActivityMembersInjector;
    private Provider<SupportPresenter> supportPresenterProvider;
    private MembersInjector<SupportActivity> supportActivityMembersInjector;
    private Provider<MissingPendingClaimPresenter> missingPendingClaimPresenterProvider;
    private MembersInjector<MissingPendingClaimActivity> missingPendingClaimActivityMembersInjector;
    private Provider<MissingPendingClaimDetailsPresenter> missingPendingClaimDetailsPresenterProvider;
    private MembersInjector<MissingPendingClaimDetailsActivity> missingPendingClaimDetailsActivityMembersInjector;

    /**
     * Private so that an instance can only come from Builder.build(), which has already checked
     * that a module is set.
     */
    private DaggerApplicationComponent(Builder builder) {
        // Only evaluated when Java assertions are enabled; otherwise a null builder fails inside
        // initialize() when its module is read.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: each provider must exist before it is passed to a factory that
     * depends on it, or that factory would capture null. The chain is Retrofit, then Api, then
     * each presenter, then the activity injector using that presenter.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck.provider gives lazy, thread-safe memoization, so the module's Retrofit
        // method runs at most once for this component.
        this.provideCall$app_releaseProvider =
                DoubleCheck.provider(
                        ApplicationModule_ProvideCall$app_releaseFactory.create(builder.applicationModule));

        // The Api factory receives the cached Retrofit provider, so building the Api first
        // triggers the one Retrofit build and then caches the resulting service.
        this.providesNetworkServiceProvider =
                DoubleCheck.provider(
                        ApplicationModule_ProvidesNetworkServiceFactory.create(
                                builder.applicationModule, provideCall$app_releaseProvider));

        this.loginPresenterProvider = LoginPresenter_Factory.create(providesNetworkServiceProvider);

        // SharePref_Factory.create() and Utils_Factory.create() are called separately for each
        // injector, and none of them is cached here, so activities do not share SharePref or Utils
        // instances through this component.
        this.loginActivityMembersInjector =
                LoginActivity_MembersInjector.create(
                        SharePref_Factory.create(), loginPresenterProvider, Utils_Factory.create());

        // Every presenter factory from here on follows the same pattern as the login one: a new
        // provider that draws on the shared Api provider.
        this.processClaimPresenterProvider = ProcessClaimPresenter_Factory.create(providesNetworkServiceProvider);

        // ProcessClaimActivity's injector takes no Utils source; MissingPendingClaimActivity below
        // follows the same two-argument form.
        this.processClaimActivityMembersInjector =
                ProcessClaimActivity_MembersInjector.create(
                        SharePref_Factory.create(), processClaimPresenterProvider);

        this.processClaimDetailsPresenterProvider = ProcessClaimDetailsPresenter_Factory.create(providesNetworkServiceProvider);

        this.processClaimDetailsActivityMembersInjector =
                ProcessClaimDetailsActivity_MembersInjector.create(
                        SharePref_Factory.create(), processClaimDetailsPresenterProvider, Utils_Factory.create());

        // Needs no presenter, so there is no Api dependency on this path; injecting a
        // SplashActivity never forces Retrofit to be built.
        this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(SharePref_Factory.create());

        this.homePresenterProvider = HomePresenter_Factory.create(providesNetworkServiceProvider);

        // HomeActivity's injector takes its arguments in a different order (SharePref, Utils,
        // presenter) than the other three-argument injectors. That order must match the create()
        // signature of HomeActivity_MembersInjector.
        this.homeActivityMembersInjector =
                HomeActivity_MembersInjector.create(SharePref_Factory.create(), Utils_Factory.create(), homePresenterProvider);

        this.allowPointsPresenterProvider = AllowPointsPresenter_Factory.create(providesNetworkServiceProvider);

        this.allowPointsActivityMembersInjector =
                AllowPointsActivity_MembersInjector.create(
                        SharePref_Factory.create(), allowPointsPresenterProvider, Utils_Factory.create());

        this.allowPointsDetailsPresenterProvider = AllowPointsDetailsPresenter_Factory.create(providesNetworkServiceProvider);

        this.allowPointsDetailsActivityMembersInjector =
                AllowPointsDetailsActivity_MembersInjector.create(
                        SharePref_Factory.create(), allowPointsDetailsPresenterProvider, Utils_Factory.create());

        this.registerGuestPresenterProvider = RegisterGuestPresenter_Factory.create(providesNetworkServiceProvider);

        this.registerGuestActivityMembersInjector =
                RegisterGuestActivity_MembersInjector.create(
                        SharePref_Factory.create(), registerGuestPresenterProvider, Utils_Factory.create());

        this.supportPresenterProvider = SupportPresenter_Factory.create(providesNetworkServiceProvider);

        this.supportActivityMembersInjector =
                SupportActivity_MembersInjector.create(
                        SharePref_Factory.create(), supportPresenterProvider, Utils_Factory.create());

        this.missingPendingClaimPresenterProvider = MissingPendingClaimPresenter_Factory.create(providesNetworkServiceProvider);

        this.missingPendingClaimActivityMembersInjector =
                MissingPendingClaimActivity_MembersInjector.create(
                        SharePref_Factory.create(), missingPendingClaimPresenterProvider);

        this.missingPendingClaimDetailsPresenterProvider = MissingPendingClaimDetailsPresenter_Factory.create(providesNetworkServiceProvider);

        this.missingPendingClaimDetailsActivityMembersInjector =
                MissingPendingClaimDetailsActivity_MembersInjector.create(
                        SharePref_Factory.create(), missingPendingClaimDetailsPresenterProvider, Utils_Factory.create());

        // Created last because nothing above depends on it; DoubleCheck ensures the module's
        // SharedPreferences method runs at most once even if getSharedPreference() is called
        // repeatedly.
        this.provideSharedPreferences$app_releaseProvider =
                DoubleCheck.provider(
                        ApplicationModule_ProvideSharedPreferences$app_releaseFactory.create(
                                builder.applicationModule));
    }

    /**
     * Every inject overload works the same way: it sets the activity's injected fields through the
     * prepared injector and returns the same instance it was given, so a caller can chain on the
     * result.
     */
    @Override
    public LoginActivity inject(LoginActivity helloActivity) {
        loginActivityMembersInjector.injectMembers(helloActivity);
        return helloActivity;
    }

    @Override
    public ProcessClaimActivity inject(ProcessClaimActivity processClaimActivity) {
        processClaimActivityMembersInjector.injectMembers(processClaimActivity);
        return processClaimActivity;
    }

    @Override
    public ProcessClaimDetailsActivity inject(ProcessClaimDetailsActivity processClaimDetailsActivity) {
        processClaimDetailsActivityMembersInjector.injectMembers(processClaimDetailsActivity);
        return processClaimDetailsActivity;
    }

    @Override
    public SplashActivity inject(SplashActivity splashActivity) {
        splashActivityMembersInjector.injectMembers(splashActivity);
        return splashActivity;
    }

    @Override
    public HomeActivity inject(HomeActivity homeActivity) {
        homeActivityMembersInjector.injectMembers(homeActivity);
        return homeActivity;
    }

    @Override
    public AllowPointsActivity inject(AllowPointsActivity allowPointsActivity) {
        allowPointsActivityMembersInjector.injectMembers(allowPointsActivity);
        return allowPointsActivity;
    }

    @Override
    public AllowPointsDetailsActivity inject(AllowPointsDetailsActivity allowPointsDetailsActivity) {
        allowPointsDetailsActivityMembersInjector.injectMembers(allowPointsDetailsActivity);
        return allowPointsDetailsActivity;
    }

    @Override
    public RegisterGuestActivity inject(RegisterGuestActivity registerGuestActivity) {
        registerGuestActivityMembersInjector.injectMembers(registerGuestActivity);
        return registerGuestActivity;
    }

    @Override
    public SupportActivity inject(SupportActivity supportActivity) {
        supportActivityMembersInjector.injectMembers(supportActivity);
        return supportActivity;
    }

    @Override
    public MissingPendingClaimActivity inject(MissingPendingClaimActivity missingPendingClaimActivity) {
        missingPendingClaimActivityMembersInjector.injectMembers(missingPendingClaimActivity);
        return missingPendingClaimActivity;
    }

    @Override
    public MissingPendingClaimDetailsActivity inject(MissingPendingClaimDetailsActivity missingPendingClaimDetailsActivity) {
        missingPendingClaimDetailsActivityMembersInjector.injectMembers(missingPendingClaimDetailsActivity);
        return missingPendingClaimDetailsActivity;
    }

    /**
     * On the first call, the module's SharedPreferences method runs; every later call returns that
     * same cached object.
     */
    @Override
    public SharedPreferences getSharedPreference() {
        return provideSharedPreferences$app_releaseProvider.get();
    }

    /**
     * Collects the ApplicationModule needed by initialize(); a builder can be obtained only
     * through DaggerApplicationComponent.builder().
     */
    public static final class Builder {
        /**
         * Stays null until applicationModule() is called; build() refuses to proceed in that
         * state.
         */
        private ApplicationModule applicationModule;

        private Builder() {}

        /**
         * Each call builds a new, independent component with its own caches, so two components
         * from one builder do not share the Retrofit client or the Api service.
         */
        public ApplicationComponent build() {
            // Fails early with IllegalStateException, naming the missing module type, instead of
            // letting initialize() pass a null module into the module factories.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplicationComponent(this);
        }

        /**
         * Returns this builder so it can be chained with build(); calling it again replaces the
         * earlier module.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            // checkNotNull throws NullPointerException on null, so a null module is rejected here
            // rather than at build().
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

    }
}
