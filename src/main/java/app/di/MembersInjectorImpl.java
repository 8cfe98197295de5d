/*
 * Writes dependencies into the fields of an already created object, with kind choosing both the
 * target class and the set of fields. Values come from the held ApplicationComponent in three
 * ways: its provider fields' get methods, its buildInjectorMap, createApiRepository and
 * createNetworkClient methods, or OrmDataStore objects built from its context provider. Each case
 * casts the object first, so a wrong class fails with ClassCastException before any field is
 * written. ActivityInjectorFactory creates these injectors at index kind / 2 for its even kinds,
 * so the class it checks and the class cast here line up case by case.
 */
package app.di;

import android.content.Context;

import com.velnevio.mydefaultpname.WebviewActivityWithSearch;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadScannedSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.base.BaseInjectableActivity;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.AccountLoader;
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

import dr.e_2;
import images.ImageLoader;
import imageoptions.ImageOptions;
import app.sync.queue.OrmDataStore;
import viewmodel.ViewModelFactory;
import image.request.ImageRequestHandler;

/**
 * Holds no state besides component and kind, so one instance can inject any number of targets of
 * its class, calling the component's providers and methods again for each target.
 */
public final class MembersInjectorImpl implements ImageRequestHandler {
    /**
     * Source of every injected value.
     */
    public final ApplicationComponent component;
    // Selects which target class's fields are injected.
    public final int kind;

    /**
     * kind is not range-checked; values above 13 or below 0 reach the default
     * WebviewActivityWithSearch case.
     */
    public MembersInjectorImpl(ApplicationComponent applicationComponent, int kind) {
        this.kind = kind;
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        // A null obj passes the cast but fails with NullPointerException at the first field write.
        // By then the right-hand side of that write has already been evaluated, so one provider
        // call or build still happens.
        switch (this.kind) {
            // Case 0 sets only presenter, using viewModelMapProvider, the same provider that the
            // single-field cases 6, 11, 12, 13 and the default use for viewModelFactory.
            case 0:
                ((BrickWallActivity) obj).presenter = (ViewModelFactory) this.component.viewModelMapProvider.get();
                return;
            case 1:
                // Cases 1 and 2 write through the BaseInjectableActivity type, so their three
                // fields are reached through that shared type and filled the same way for both
                // targets. buildInjectorMap is called again on every injection.
                BaseInjectableActivity baseInjectableActivity = (FeedNewCommentActivity) obj;
                ApplicationComponent applicationComponent = this.component;
                baseInjectableActivity.injectorMap = applicationComponent.buildInjectorMap();
                baseInjectableActivity.imageLoader = (ImageLoader) applicationComponent.schedulerProvider.get();
                baseInjectableActivity.eventBus = (e_2) applicationComponent.ioSchedulerProvider.get();
                return;
            case 2:
                BaseInjectableActivity baseInjectableActivity2 = (GdprActivity) obj;
                ApplicationComponent applicationComponent2 = this.component;
                baseInjectableActivity2.injectorMap = applicationComponent2.buildInjectorMap();
                baseInjectableActivity2.imageLoader = (ImageLoader) applicationComponent2.schedulerProvider.get();
                baseInjectableActivity2.eventBus = (e_2) applicationComponent2.ioSchedulerProvider.get();
                return;
            case 3:
                // Cases 3, 4 and 5 fill the same three fields as cases 1 and 2, plus imageOptions
                // from viewModelFactoryProvider and accountLoader from repositoryProvider. Cases 4
                // and 5 also get two stores.
                JanusFindEventsFragment janusFindEventsFragment = (JanusFindEventsFragment) obj;
                ApplicationComponent applicationComponent3 = this.component;
                janusFindEventsFragment.injectorMap = applicationComponent3.buildInjectorMap();
                janusFindEventsFragment.imageLoader = (ImageLoader) applicationComponent3.schedulerProvider.get();
                janusFindEventsFragment.imageOptions = (ImageOptions) applicationComponent3.viewModelFactoryProvider.get();
                janusFindEventsFragment.eventBus = (e_2) applicationComponent3.ioSchedulerProvider.get();
                janusFindEventsFragment.accountLoader = (AccountLoader) applicationComponent3.repositoryProvider.get();
                return;
            case 4:
                JanusMyAppsSearchFragment janusMyAppsSearchFragment = (JanusMyAppsSearchFragment) obj;
                ApplicationComponent applicationComponent4 = this.component;
                janusMyAppsSearchFragment.injectorMap = applicationComponent4.buildInjectorMap();
                janusMyAppsSearchFragment.imageLoader = (ImageLoader) applicationComponent4.schedulerProvider.get();
                janusMyAppsSearchFragment.imageOptions = (ImageOptions) applicationComponent4.viewModelFactoryProvider.get();
                janusMyAppsSearchFragment.eventBus = (e_2) applicationComponent4.ioSchedulerProvider.get();
                // Each injection builds two new OrmDataStore objects from separate
                // contextProvider.get calls. They differ only in the number passed: 26 for
                // primaryStore and 9 for secondaryStore.
                janusMyAppsSearchFragment.primaryStore = new OrmDataStore((Context) applicationComponent4.contextProvider.get(), 26);
                janusMyAppsSearchFragment.secondaryStore = new OrmDataStore((Context) applicationComponent4.contextProvider.get(), 9);
                janusMyAppsSearchFragment.accountLoader = (AccountLoader) applicationComponent4.repositoryProvider.get();
                return;
            case 5:
                JanusSettingsFragment janusSettingsFragment = (JanusSettingsFragment) obj;
                ApplicationComponent applicationComponent5 = this.component;
                janusSettingsFragment.injectorMap = applicationComponent5.buildInjectorMap();
                janusSettingsFragment.imageLoader = (ImageLoader) applicationComponent5.schedulerProvider.get();
                janusSettingsFragment.imageOptions = (ImageOptions) applicationComponent5.viewModelFactoryProvider.get();
                janusSettingsFragment.eventBus = (e_2) applicationComponent5.ioSchedulerProvider.get();
                janusSettingsFragment.accountLoader = (AccountLoader) applicationComponent5.repositoryProvider.get();
                // Case 5 builds secondaryStore before primaryStore, the reverse of case 4, but
                // keeps the same 9 and 26 pairing, so each field gets the same constructor
                // arguments in both fragments.
                janusSettingsFragment.secondaryStore = new OrmDataStore((Context) applicationComponent5.contextProvider.get(), 9);
                janusSettingsFragment.primaryStore = new OrmDataStore((Context) applicationComponent5.contextProvider.get(), 26);
                return;
            case 6:
                ((LeadEditActivity) obj).viewModelFactory = (ViewModelFactory) this.component.viewModelMapProvider.get();
                return;
            case 7:
                // The four sync worker cases go through VelmeLorWorker and set the same two
                // fields. createApiRepository and createNetworkClient run on every injection.
                VelmeLorWorker velmeLorWorker = (LeadNotesSyncWorker) obj;
                // Assigning the cast worker to a VelmeLorWorker variable compiles only because the
                // worker class is a subtype of VelmeLorWorker, so both fields are reached through
                // that shared type.
                ApplicationComponent applicationComponent6 = this.component;
                velmeLorWorker.apiRepository = applicationComponent6.createApiRepository();
                velmeLorWorker.networkClient = applicationComponent6.createNetworkClient();
                return;
            case 8:
                VelmeLorWorker velmeLorWorker2 = (LeadProfileSyncWorker) obj;
                ApplicationComponent applicationComponent7 = this.component;
                velmeLorWorker2.apiRepository = applicationComponent7.createApiRepository();
                velmeLorWorker2.networkClient = applicationComponent7.createNetworkClient();
                return;
            case 9:
                VelmeLorWorker velmeLorWorker3 = (LeadQuestionsSyncWorker) obj;
                ApplicationComponent applicationComponent8 = this.component;
                velmeLorWorker3.apiRepository = applicationComponent8.createApiRepository();
                velmeLorWorker3.networkClient = applicationComponent8.createNetworkClient();
                return;
            case 10:
                VelmeLorWorker velmeLorWorker4 = (LeadScannedSyncWorker) obj;
                ApplicationComponent applicationComponent9 = this.component;
                velmeLorWorker4.apiRepository = applicationComponent9.createApiRepository();
                velmeLorWorker4.networkClient = applicationComponent9.createNetworkClient();
                return;
            case 11:
                ((LeadSettingsActivity) obj).viewModelFactory = (ViewModelFactory) this.component.viewModelMapProvider.get();
                return;
            case 12:
                ((LmsHomeActivity) obj).viewModelFactory = (ViewModelFactory) this.component.viewModelMapProvider.get();
                return;
            case 13:
                ((UserListActivity) obj).viewModelFactory = (ViewModelFactory) this.component.viewModelMapProvider.get();
                return;
            // Any kind outside 0 to 13 lands here and treats obj as WebviewActivityWithSearch.
            // This includes 14, the index from ActivityInjectorFactory's default case.
            default:
                ((WebviewActivityWithSearch) obj).viewModelFactory = (ViewModelFactory) this.component.viewModelMapProvider.get();
                return;
        }
    }
}
