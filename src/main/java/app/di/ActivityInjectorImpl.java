package app.di;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity;
import com.velnevio.mydefaultpname.base.BaseInjectableActivity;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.janus.AccountLoader;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;

import app.fragment.JanusFragment;
import dr.e_2;
import image.request.ImageRequestHandler;
import images.ImageLoader;
import imageoptions.ImageOptions;
import leadrepository.LeadRepository;
import viewmodel.ViewModelFactory;
import welrira.LeadAccountLoader;

/**
 * Injector for the odd kinds of ActivityInjectorFactory: kinds 0 to 13 pick the target type in
 * that factory's order (FeedImageActivity, FeedNewFeedActivity, JanusFragment, JanusLoadActivity,
 * JanusQrScannerActivity, LeadActionsActivity, LeadListActivity, LeadProfileActivity,
 * LeadQuestionsActivity, LeadRatingSyncWorker, LeadScannerActivity, LeadTagsSyncWorker,
 * RetrieveEventInfoRxWorkService), and any other value means WebviewActivity. Like
 * MembersInjectorImpl, each case casts first, so a wrong target throws ClassCastException.
 */
public final class ActivityInjectorImpl implements ImageRequestHandler {
    public final ApplicationComponent component;
    // Selects which target class's fields are injected.
    public final int kind;

    public ActivityInjectorImpl(ApplicationComponent applicationComponent, int i) {
        this.kind = i;
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        ApplicationComponent c = this.component;
        switch (this.kind) {
            case 0:
                injectBase((FeedImageActivity) obj);
                return;
            case 1:
                injectBase((FeedNewFeedActivity) obj);
                return;
            case 2:
                JanusFragment janusFragment = (JanusFragment) obj;
                janusFragment.injectorMap = c.buildInjectorMap();
                janusFragment.imageLoader = (ImageLoader) c.schedulerProvider.get();
                janusFragment.imageOptions = (ImageOptions) c.viewModelFactoryProvider.get();
                janusFragment.eventBus = (e_2) c.ioSchedulerProvider.get();
                janusFragment.accountLoader = (AccountLoader) c.repositoryProvider.get();
                return;
            case 3:
                // The load and scanner screens, like WebviewActivity, have no injected fields:
                // the cast only checks the target.
                ((JanusLoadActivity) obj).getClass();
                return;
            case 4:
                ((JanusQrScannerActivity) obj).getClass();
                return;
            case 5:
                ((LeadActionsActivity) obj).viewModelFactory = (ViewModelFactory) c.viewModelMapProvider.get();
                return;
            case 6:
                ((LeadListActivity) obj).viewModelFactory = (ViewModelFactory) c.viewModelMapProvider.get();
                return;
            case 7:
                ((LeadProfileActivity) obj).viewModelFactory = (ViewModelFactory) c.viewModelMapProvider.get();
                return;
            case 8:
                ((LeadQuestionsActivity) obj).viewModelFactory = (ViewModelFactory) c.viewModelMapProvider.get();
                return;
            case 9:
                injectWorker((LeadRatingSyncWorker) obj);
                return;
            case 10:
                ((LeadScannerActivity) obj).viewModelFactory = (ViewModelFactory) c.viewModelMapProvider.get();
                return;
            case 11:
                injectWorker((LeadTagsSyncWorker) obj);
                return;
            case 12:
                // The event info download stores the account's leads through this use case over
                // the lead retrieval repository; a new one on every injection.
                ((RetrieveEventInfoRxWorkService) obj).leadDownloadUseCase =
                        new LeadAccountLoader((LeadRepository) c.leadSettingsViewModelFactory.get());
                return;
            default:
                ((WebviewActivity) obj).getClass();
                return;
        }
    }

    /** The fields every BaseInjectableActivity takes, as MembersInjectorImpl sets them. */
    private void injectBase(BaseInjectableActivity activity) {
        activity.injectorMap = component.buildInjectorMap();
        activity.imageLoader = (ImageLoader) component.schedulerProvider.get();
        activity.eventBus = (e_2) component.ioSchedulerProvider.get();
    }

    /** The lead sync workers' service and local store, as MembersInjectorImpl sets them. */
    private void injectWorker(VelmeLorWorker worker) {
        worker.apiRepository = component.createApiRepository();
        worker.networkClient = component.createNetworkClient();
    }
}
