/*
 * Builds the application's dependency graph by hand and hands parts of it to the application
 * object. The constructor wires providers in a fixed order. The application context comes first,
 * then the network chain ending in the user service, then the database-backed lead sources and
 * repositories, then use cases and view-model factories, and last a class-keyed map of those
 * factories. injectMembers gives the EventScribeApplication a 34-entry class-to-injector map from
 * buildInjectorMap and an HTTP client taken from gsonProvider. createNetworkClient and
 * createApiRepository wrap the database and user-service provider values in new lead objects on
 * every call.
 */
package app.di;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.WebviewActivityWithSearch;
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadScannedSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditViewModelFactory;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileViewModelFactory;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsViewModelFactory;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsViewModelFactory;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.DependencyProvider;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListViewModelFactory;
import com.velnevio.mydefaultpname.chat.ChatListActivity;
import com.velnevio.mydefaultpname.chat.contacts.ChatContactsActivity;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.LicenseViewModel;
import com.velnevio.mydefaultpname.home.LicenseViewModelFactory;
import com.velnevio.mydefaultpname.janus.JanusContextProvider;
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusProvider;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.service.EventAccessTokenWorkService;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;

import leadapi.LeadApiService;
import database.DatabaseHelper;
import app.dispatch3.MultiDispatcher;
import app.factory.DefaultFactory;
import app.fragment.JanusFragment;
import app.inject.ScopedProviders;
import app.inject.ValueProvider;
import app.injection.ApplicationInjector;
import app.lead.LeadRepository;
import di.ApiServiceModule;
import app.settings2.AppCallbacks;
import welrira.UseCaseProvider;
import okhttp3.OkHttpClient;

/**
 * Every field is public and final and is assigned exactly once in the constructor, so the graph
 * cannot be rewired after construction.
 */
public final class ApplicationComponent implements ApplicationInjector {

    /**
     * Always the same object as this; its initializer runs before the constructor body, so it is
     * set before any injector below receives the component.
     */
    public final ApplicationComponent self = this;
    /**
     * The AppCallbacks passed to the constructor; it is also fed into the user list, scanned,
     * profile and LMS home repositories and into leadSettingsViewModelFactory.
     */
    public final AppCallbacks contextHolder;
    /**
     * Each injector field from here to eventAccessTokenWorkServiceInjector becomes exactly one
     * entry in buildInjectorMap, keyed by its target class, 34 in all.
     */
    public final ProviderFactory janusLoadActivityInjector;
    public final ProviderFactory janusQrScannerActivityInjector;
    public final ProviderFactory feedImageActivityInjector;
    public final ProviderFactory feedNewCommentActivityInjector;
    public final ProviderFactory feedNewFeedActivityInjector;
    /**
     * ActivityProviderFactory is a separate class with its own indices 0 to 3, so its index 0 does
     * not collide with the index 0 of leadScannerActivityInjector.
     */
    public final ActivityProviderFactory gdprActivityInjector;
    public final ActivityProviderFactory userListActivityInjector;
    public final ActivityProviderFactory brickWallActivityInjector;
    public final ActivityProviderFactory webviewActivityInjector;
    public final ProviderFactory leadScannerActivityInjector;
    public final ProviderFactory leadSettingsActivityInjector;
    public final ProviderFactory leadListActivityInjector;
    public final ProviderFactory leadProfileActivityInjector;
    public final ProviderFactory leadEditActivityInjector;
    public final ProviderFactory leadQuestionsActivityInjector;
    public final ProviderFactory leadActionsActivityInjector;
    public final ProviderFactory webviewWithSearchActivityInjector;
    public final ProviderFactory lmsLoginActivityInjector;
    public final ProviderFactory lmsHomeActivityInjector;
    public final ProviderFactory bannerActivityInjector;
    public final ProviderFactory chatListActivityInjector;
    public final ProviderFactory chatContactsActivityInjector;
    public final ProviderFactory janusFindEventsFragmentInjector;
    public final ProviderFactory janusFragmentInjector;
    public final ProviderFactory janusSettingsFragmentInjector;
    public final ProviderFactory janusMyAppsSearchFragmentInjector;
    /**
     * Background workers and work services are injected through the same class-keyed map as
     * activities and fragments.
     */
    public final ProviderFactory leadScannedSyncWorkerInjector;
    public final ProviderFactory leadRatingSyncWorkerInjector;
    public final ProviderFactory leadNotesSyncWorkerInjector;
    public final ProviderFactory leadProfileSyncWorkerInjector;
    public final ProviderFactory leadQuestionsSyncWorkerInjector;
    public final ProviderFactory leadTagsSyncWorkerInjector;
    public final ProviderFactory retrieveEventInfoWorkServiceInjector;
    public final ProviderFactory eventAccessTokenWorkServiceInjector;
    /**
     * Some names here do not match what the value is used as. injectMembers casts the value of
     * gsonProvider to OkHttpClient and stores it as httpClient. createNetworkClient casts the value of
     * retrofitProvider to DatabaseHelper. Go by usage, not by name.
     */
    public final ValueProvider gsonProvider;
    /**
     * Unlike gsonProvider and ioSchedulerProvider, this one wraps DefaultFactory.INSTANCE rather
     * than a Suppliers constant.
     */
    public final ValueProvider schedulerProvider;
    public final ValueProvider ioSchedulerProvider;
    public final ValueProvider contextProvider;
    public final ValueProvider daoProvider;
    /**
     * Built from daoProvider and a local provider that is reachable only through this field.
     */
    public final ValueProvider repositoryProvider;
    public final ValueProvider providesUserServiceProvider;
    /**
     * Registered in the view-model map under UserListViewModel.
     */
    public final UserListViewModelFactory userListViewModelFactory;
    /**
     * Its value feeds four lead data sources and the LMS home source in the constructor.
     */
    public final ValueProvider retrofitProvider;
    /**
     * Built with the trailing argument 1 and never registered in the view-model map; it serves
     * only as the shared input of the twenty UseCaseProvider instances below.
     */
    public final LeadSettingsViewModelFactory leadSettingsViewModelFactory;
    /**
     * Registered under LeadScannerViewModel, not under any profile view model.
     */
    public final LeadActionsViewModelFactory leadProfileProvider;
    public final LicenseViewModelFactory homeViewModelFactory;
    /**
     * This is the instance registered under LeadSettingsViewModel; it is built from use cases
     * rather than from repositories.
     */
    public final LeadSettingsViewModelFactory leadSettingsMapFactory;
    /**
     * A LeadEditViewModelFactory built with mode 1 and registered under LeadListViewModel.
     */
    public final LeadEditViewModelFactory leadListViewModelFactory;
    /**
     * Three inputs of leadEditViewModelFactory are kept as fields: leadEditUseCaseProvider,
     * leadProfileMapper and leadEditProvider, while the save use case stays a local.
     */
    public final UseCaseProvider leadEditUseCaseProvider;
    public final DependencyProvider leadProfileMapper;
    public final UseCaseProvider leadEditProvider;
    public final LeadEditViewModelFactory leadEditViewModelFactory;
    public final LeadProfileViewModelFactory leadProfileViewModelFactory;
    public final LeadActionsViewModelFactory leadActionsFactory;
    public final LeadActionsViewModelFactory leadQuestionsFactory;
    /**
     * Despite its name this is a DependencyProvider; it is registered under LmsHomeViewModel.
     */
    public final DependencyProvider lmsHomeViewModelFactory;
    /**
     * Wraps the map built from the ten view-model registrations at the end of the constructor.
     */
    public final ValueProvider viewModelMapProvider;
    public final ValueProvider viewModelFactoryProvider;

    /**
     * Providers are read by simple name, so moving a line above the line that assigns one of its
     * inputs fails to compile; the lines must stay in dependency order.
     */
    public ApplicationComponent(
            ApiServiceModule networkModule,
            AppCallbacks contextHolder,
            EventScribeApplication application) {
        this.contextHolder = contextHolder;
        // Each injector receives this component while every provider field below is still null;
        // the providers are only set once the rest of the constructor has run.
        this.janusLoadActivityInjector = new ProviderFactory(this, 10);
        // The integer indices passed to ProviderFactory, 0 through 29, each appear exactly once
        // across the thirty instances.
        this.janusQrScannerActivityInjector = new ProviderFactory(this, 21);
        this.feedImageActivityInjector = new ProviderFactory(this, 27);
        this.feedNewCommentActivityInjector = new ProviderFactory(this, 28);
        this.feedNewFeedActivityInjector = new ProviderFactory(this, 29);
        this.gdprActivityInjector = new ActivityProviderFactory(this, 0);
        this.userListActivityInjector = new ActivityProviderFactory(this, 1);
        this.brickWallActivityInjector = new ActivityProviderFactory(this, 2);
        this.webviewActivityInjector = new ActivityProviderFactory(this, 3);
        this.leadScannerActivityInjector = new ProviderFactory(this, 0);
        this.leadSettingsActivityInjector = new ProviderFactory(this, 1);
        this.leadListActivityInjector = new ProviderFactory(this, 2);
        this.leadProfileActivityInjector = new ProviderFactory(this, 3);
        this.leadEditActivityInjector = new ProviderFactory(this, 4);
        this.leadQuestionsActivityInjector = new ProviderFactory(this, 5);
        this.leadActionsActivityInjector = new ProviderFactory(this, 6);
        this.webviewWithSearchActivityInjector = new ProviderFactory(this, 7);
        this.lmsLoginActivityInjector = new ProviderFactory(this, 8);
        this.lmsHomeActivityInjector = new ProviderFactory(this, 9);
        this.bannerActivityInjector = new ProviderFactory(this, 11);
        this.chatListActivityInjector = new ProviderFactory(this, 12);
        this.chatContactsActivityInjector = new ProviderFactory(this, 13);
        this.janusFindEventsFragmentInjector = new ProviderFactory(this, 14);
        this.janusFragmentInjector = new ProviderFactory(this, 15);
        this.janusSettingsFragmentInjector = new ProviderFactory(this, 16);
        this.janusMyAppsSearchFragmentInjector = new ProviderFactory(this, 17);
        this.leadScannedSyncWorkerInjector = new ProviderFactory(this, 18);
        this.leadRatingSyncWorkerInjector = new ProviderFactory(this, 19);
        this.leadNotesSyncWorkerInjector = new ProviderFactory(this, 20);
        this.leadProfileSyncWorkerInjector = new ProviderFactory(this, 22);
        this.leadQuestionsSyncWorkerInjector = new ProviderFactory(this, 23);
        this.leadTagsSyncWorkerInjector = new ProviderFactory(this, 24);
        this.retrieveEventInfoWorkServiceInjector = new ProviderFactory(this, 25);
        this.eventAccessTokenWorkServiceInjector = new ProviderFactory(this, 26);

        // The three Suppliers constants are used once each: cancelHandler here, defaultHandler for
        // ioSchedulerProvider and errorHandler for viewModelFactoryProvider.
        this.gsonProvider = ScopedProviders.scoped(Suppliers.cancelHandler);
        this.schedulerProvider = ScopedProviders.scoped(DefaultFactory.INSTANCE);
        this.ioSchedulerProvider = ScopedProviders.scoped(Suppliers.defaultHandler);
        // Root of the local graph: the database, repository and retrofit providers below all
        // derive from the application passed in here.
        this.contextProvider = ScopedProviders.scoped(new DependencyProvider(application, 1));
        // Both this provider and janusProvider are built from the same contextProvider and differ
        // only in the trailing index, 0 versus 1.
        this.daoProvider = ScopedProviders.scoped(new JanusContextProvider(contextProvider, 0));
        ValueProvider janusProvider = ScopedProviders.scoped(new JanusContextProvider(contextProvider, 1));
        this.repositoryProvider = ScopedProviders.scoped(new JanusProvider(daoProvider, janusProvider));

        // Start of the network chain: the module yields apiBaseProvider, which feeds
        // apiClientProvider, which in turn feeds providesUserServiceProvider.
        ValueProvider apiBaseProvider = ScopedProviders.scoped(new DependencyProvider(networkModule, 4));
        // Takes gsonProvider, the same provider whose value injectMembers stores on the
        // application as its OkHttpClient.
        ValueProvider apiClientProvider = ScopedProviders.scoped(
                new JanusProvider(networkModule, apiBaseProvider, gsonProvider));
        // createApiRepository casts this provider's value to ApiService; it also feeds
        // userServiceSource and leadApiSource below.
        this.providesUserServiceProvider = ScopedProviders.scoped(
                new app.checkin.di.ProviderFactory(networkModule, apiClientProvider));
        // The user list chain runs from source to repository (with contextHolder) to use case to
        // view-model factory, each step wrapping the previous one.
        app.checkin.di.ProviderFactory userServiceSource = new app.checkin.di.ProviderFactory(providesUserServiceProvider, 5);
        DependencyProvider userListRepository = new DependencyProvider(contextHolder, userServiceSource, 8);
        DependencyProvider userListUseCase = new DependencyProvider(userListRepository, 10);
        this.userListViewModelFactory = new UserListViewModelFactory(userListUseCase);

        this.retrofitProvider = ScopedProviders.scoped(new app.checkin.di.ProviderFactory(contextProvider, 7));
        // Sources built from retrofitProvider use indices 0, 1, 3 and 4, and those built from
        // providesUserServiceProvider use 2 and 5.
        app.checkin.di.ProviderFactory leadDatabaseSource = new app.checkin.di.ProviderFactory(retrofitProvider, 1);
        app.checkin.di.ProviderFactory leadApiSource = new app.checkin.di.ProviderFactory(providesUserServiceProvider, 2);
        app.checkin.di.ProviderFactory scannedSource = new app.checkin.di.ProviderFactory(retrofitProvider, 0);
        // scannedRepository and profileRepository both pair contextHolder with a retrofit-backed
        // source; profileRepository is reused later by leadProfileMapper.
        DependencyProvider scannedRepository = new DependencyProvider(contextHolder, scannedSource, 5);
        app.checkin.di.ProviderFactory profileSource = new app.checkin.di.ProviderFactory(retrofitProvider, 4);
        DependencyProvider profileRepository = new DependencyProvider(contextHolder, profileSource, 7);
        // Combines the database source, the API source and both repositories, which makes it the
        // common base for every lead use case below.
        this.leadSettingsViewModelFactory = new LeadSettingsViewModelFactory(contextHolder, leadDatabaseSource,
                leadApiSource, scannedRepository, profileRepository, 1);

        // The UseCaseProvider indices taken from leadSettingsViewModelFactory, 0 through 19, each
        // appear exactly once across the twenty use cases.
        UseCaseProvider scannerUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 6);
        // This factory takes scannedRepository directly as well as the shared base, unlike the
        // other LeadActionsViewModelFactory instances.
        LeadActionsViewModelFactory scannerActionsFactory = new LeadActionsViewModelFactory(
                leadSettingsViewModelFactory, scannedRepository, 3);
        // The scanner view-model factory combines use case 6 with scannerActionsFactory; mode 2
        // marks it apart from the three other LeadActionsViewModelFactory instances (3, 0 and 1).
        this.leadProfileProvider = new LeadActionsViewModelFactory(scannerUseCase, scannerActionsFactory, 2);

        // licenseUseCase and licenseStatusUseCase are shared: they feed both homeViewModelFactory
        // and leadSettingsMapFactory.
        UseCaseProvider licenseUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 10);
        UseCaseProvider licenseStatusUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 9);
        this.homeViewModelFactory = new LicenseViewModelFactory(licenseUseCase, licenseStatusUseCase);

        UseCaseProvider settingsUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 12);
        UseCaseProvider settingsSaveUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 11);
        UseCaseProvider settingsSyncUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 16);
        // Same class as leadSettingsViewModelFactory but built with mode 0 from five use cases
        // instead of sources and repositories.
        this.leadSettingsMapFactory = new LeadSettingsViewModelFactory(licenseUseCase, licenseStatusUseCase,
                settingsUseCase, settingsSaveUseCase, settingsSyncUseCase, 0);

        // The list factory combines four use cases, indices 3, 1, 0 and 8, in that argument order.
        UseCaseProvider leadListUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 3);
        UseCaseProvider leadCountUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 1);
        UseCaseProvider leadSearchUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 0);
        UseCaseProvider leadDeleteUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 8);
        this.leadListViewModelFactory = new LeadEditViewModelFactory(leadListUseCase, leadCountUseCase,
                leadSearchUseCase, leadDeleteUseCase, 1);

        this.leadEditUseCaseProvider = new UseCaseProvider(leadSettingsViewModelFactory, 2);
        // Built from profileRepository, not from leadSettingsViewModelFactory, so the edit factory
        // mixes a repository-based input with use-case inputs.
        this.leadProfileMapper = new DependencyProvider(profileRepository, 9);
        this.leadEditProvider = new UseCaseProvider(leadSettingsViewModelFactory, 15);
        UseCaseProvider leadSaveUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 18);
        // Mode 0, whereas leadListViewModelFactory uses mode 1 of the same class.
        this.leadEditViewModelFactory = new LeadEditViewModelFactory(leadEditUseCaseProvider, leadProfileMapper,
                leadEditProvider, leadSaveUseCase, 0);

        // The profile factory takes use cases 14, 19 and 4.
        UseCaseProvider profileUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 14);
        UseCaseProvider profileNotesUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 19);
        UseCaseProvider profileRatingUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 4);
        this.leadProfileViewModelFactory = new LeadProfileViewModelFactory(profileUseCase, profileNotesUseCase,
                profileRatingUseCase);

        UseCaseProvider actionsUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 7);
        UseCaseProvider actionsSyncUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 17);
        // Mode 0 with use cases 7 and 17.
        this.leadActionsFactory = new LeadActionsViewModelFactory(actionsUseCase, actionsSyncUseCase, 0);

        UseCaseProvider questionsUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 5);
        UseCaseProvider questionsSaveUseCase = new UseCaseProvider(leadSettingsViewModelFactory, 13);
        // Mode 1 with use cases 5 and 13.
        this.leadQuestionsFactory = new LeadActionsViewModelFactory(questionsUseCase, questionsSaveUseCase, 1);

        // The LMS chain goes from a retrofit-backed source (index 3) to a repository with
        // contextHolder, then a use case, then the factory registered for LmsHomeViewModel.
        app.checkin.di.ProviderFactory lmsSource = new app.checkin.di.ProviderFactory(retrofitProvider, 3);
        DependencyProvider lmsHomeRepository = new DependencyProvider(contextHolder, lmsSource, 6);
        DependencyProvider lmsHomeUseCase = new DependencyProvider(lmsHomeRepository, 3);
        this.lmsHomeViewModelFactory = new DependencyProvider(lmsHomeUseCase, 0);

        // Ten registrations follow, one per view-model class, and no key is registered twice.
        MultiDispatcher viewModelMapBuilder = new MultiDispatcher(18);
        viewModelMapBuilder.registerProvider(UserListViewModel.class, userListViewModelFactory);
        viewModelMapBuilder.registerProvider(LeadScannerViewModel.class, leadProfileProvider);
        viewModelMapBuilder.registerProvider(LicenseViewModel.class, homeViewModelFactory);
        viewModelMapBuilder.registerProvider(LeadSettingsViewModel.class, leadSettingsMapFactory);
        viewModelMapBuilder.registerProvider(LeadListViewModel.class, leadListViewModelFactory);
        viewModelMapBuilder.registerProvider(LeadEditViewModel.class, leadEditViewModelFactory);
        viewModelMapBuilder.registerProvider(LeadProfileViewModel.class, leadProfileViewModelFactory);
        viewModelMapBuilder.registerProvider(LeadActionsViewModel.class, leadActionsFactory);
        viewModelMapBuilder.registerProvider(LeadQuestionsViewModel.class, leadQuestionsFactory);
        viewModelMapBuilder.registerProvider(LmsHomeViewModel.class, lmsHomeViewModelFactory);
        // The raw cast requires getTargetA() to return a LinkedHashMap at run time; anything else
        // throws ClassCastException and aborts construction of the whole component.
        DependencyProvider viewModelMap = new DependencyProvider((LinkedHashMap) viewModelMapBuilder.getTargetA());
        this.viewModelMapProvider = ScopedProviders.scoped(new DependencyProvider(viewModelMap, 11));
        // Built from errorHandler alone and not from viewModelMapProvider, so the map and this
        // provider are separate objects in the graph.
        this.viewModelFactoryProvider = ScopedProviders.scoped(Suppliers.errorHandler);
    }

    @Override
    public final void injectMembers(Object instance) {
        // Any instance other than an EventScribeApplication throws ClassCastException here, before
        // either field is set.
        EventScribeApplication eventScribeApplication = (EventScribeApplication) instance;
        // Calls buildInjectorMap, so a second injectMembers call gives the application a newly
        // built map rather than the earlier one.
        eventScribeApplication.injector = buildInjectorMap();
        // Throws ClassCastException if the value of gsonProvider is not an OkHttpClient; in that
        // case the injector map from the previous line is already assigned.
        eventScribeApplication.httpClient = (OkHttpClient) gsonProvider.get();
    }

    /**
     * Guava's builder throws IllegalArgumentException at build() if a key is put twice; the 34
     * keys are distinct classes, matching the expected size, and the resulting map cannot be
     * modified.
     */
    public final coil.request.n_2 buildInjectorMap() {
        ImmutableMap injectors = ImmutableMap.builderWithExpectedSize(34)
                .put(JanusLoadActivity.class, janusLoadActivityInjector)
                .put(JanusQrScannerActivity.class, janusQrScannerActivityInjector)
                .put(FeedImageActivity.class, feedImageActivityInjector)
                .put(FeedNewCommentActivity.class, feedNewCommentActivityInjector)
                .put(FeedNewFeedActivity.class, feedNewFeedActivityInjector)
                .put(GdprActivity.class, gdprActivityInjector)
                .put(UserListActivity.class, userListActivityInjector)
                .put(BrickWallActivity.class, brickWallActivityInjector)
                .put(WebviewActivity.class, webviewActivityInjector)
                .put(LeadScannerActivity.class, leadScannerActivityInjector)
                .put(LeadSettingsActivity.class, leadSettingsActivityInjector)
                .put(LeadListActivity.class, leadListActivityInjector)
                .put(LeadProfileActivity.class, leadProfileActivityInjector)
                .put(LeadEditActivity.class, leadEditActivityInjector)
                .put(LeadQuestionsActivity.class, leadQuestionsActivityInjector)
                .put(LeadActionsActivity.class, leadActionsActivityInjector)
                .put(WebviewActivityWithSearch.class, webviewWithSearchActivityInjector)
                .put(LmsLoginActivity.class, lmsLoginActivityInjector)
                .put(LmsHomeActivity.class, lmsHomeActivityInjector)
                .put(BannerActivity.class, bannerActivityInjector)
                .put(ChatListActivity.class, chatListActivityInjector)
                .put(ChatContactsActivity.class, chatContactsActivityInjector)
                .put(JanusFindEventsFragment.class, janusFindEventsFragmentInjector)
                .put(JanusFragment.class, janusFragmentInjector)
                .put(JanusSettingsFragment.class, janusSettingsFragmentInjector)
                .put(JanusMyAppsSearchFragment.class, janusMyAppsSearchFragmentInjector)
                .put(LeadScannedSyncWorker.class, leadScannedSyncWorkerInjector)
                .put(LeadRatingSyncWorker.class, leadRatingSyncWorkerInjector)
                .put(LeadNotesSyncWorker.class, leadNotesSyncWorkerInjector)
                .put(LeadProfileSyncWorker.class, leadProfileSyncWorkerInjector)
                .put(LeadQuestionsSyncWorker.class, leadQuestionsSyncWorkerInjector)
                .put(LeadTagsSyncWorker.class, leadTagsSyncWorkerInjector)
                .put(RetrieveEventInfoRxWorkService.class, retrieveEventInfoWorkServiceInjector)
                .put(EventAccessTokenWorkService.class, eventAccessTokenWorkServiceInjector)
                .build();
        // The second map passed to the result is always empty.
        ImmutableMap emptyInjectors = ImmutableMap.of();
        return new coil.request.n_2(injectors, emptyInjectors);
    }

    public final LeadRepository createNetworkClient() {
        // Each call creates a new LeadRepository around the value of retrofitProvider; it throws
        // ClassCastException if that value is not a DatabaseHelper.
        return new LeadRepository((DatabaseHelper) retrofitProvider.get());
    }

    public final LeadApiService createApiRepository() {
        // Each call creates a new LeadApiService around the value of the user-service provider,
        // the same provider that backs the user list and lead API sources.
        return new LeadApiService((ApiService) providesUserServiceProvider.get());
    }
}
