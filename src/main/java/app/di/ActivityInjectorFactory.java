/*
 * Checks that a target object has the class selected by kind and returns a new injector for it,
 * built on the held ApplicationComponent. Kinds come in pairs: even kinds yield a
 * MembersInjectorImpl and odd kinds an ActivityInjectorImpl, both created with index kind / 2. The
 * 29 handled kinds therefore map onto 15 MembersInjectorImpl indices (0 to 14) and 14
 * ActivityInjectorImpl indices (0 to 13). ActivityProviderFactory and ProviderFactory create these
 * factories from their get methods, each passing the component's self field and a fixed kind. The
 * object given to create is only checked, never stored or passed on, so the returned injector is
 * not bound to it.
 */
package app.di;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.WebviewActivityWithSearch;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadScannedSyncWorker;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.gdpr.GdprActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.janus.JanusFindEventsFragment;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;

import app.fragment.JanusFragment;

import image.request.ImageRequestHandler;
import image.request.RequestFactory;

/**
 * The class checked in each case must match the class MembersInjectorImpl.inject casts to at the
 * computed index. For example, kind 12 checks LeadEditActivity and returns index 6 (12 / 2), and
 * inject case 6 writes LeadEditActivity.viewModelFactory. Inserting or reordering a case here
 * shifts every later index and breaks that pairing.
 */
public final class ActivityInjectorFactory implements RequestFactory {
    /**
     * Passed unchanged into every injector created; create reads nothing else from it.
     */
    public final ApplicationComponent component;
    // Selects which target class this factory creates an injector for.
    public final int kind;

    /**
     * Neither value is checked here; an out-of-range kind is only handled in create, where it
     * falls to the default case.
     */
    public ActivityInjectorFactory(ApplicationComponent applicationComponent, int kind) {
        this.kind = kind;
        this.component = applicationComponent;
    }

    @Override
    public final ImageRequestHandler create(Object obj) {
        // Each case casts obj and calls getClass only as a check. A wrong class throws
        // ClassCastException and a null obj throws NullPointerException, both before any injector
        // is built.
        switch (this.kind) {
            // Index example: kind 0 gives 0 / 2 = 0 with MembersInjectorImpl, and kind 1 gives the
            // same index 0 with ActivityInjectorImpl, so each index is used once per injector
            // class.
            case 0:
                ((BrickWallActivity) obj).getClass();
                return new MembersInjectorImpl(this.component, 0);
            case 1:
                ((FeedImageActivity) obj).getClass();
                return new ActivityInjectorImpl(this.component, 0);
            case 2:
                ((FeedNewCommentActivity) obj).getClass();
                return new MembersInjectorImpl(this.component, 1);
            case 3:
                ((FeedNewFeedActivity) obj).getClass();
                return new ActivityInjectorImpl(this.component, 1);
            case 4:
                ((GdprActivity) obj).getClass();
                return new MembersInjectorImpl(this.component, 2);
            case 5:
                ((JanusFragment) obj).getClass();
                // Case 5 checks against JanusFragment from app.fragment, the one target here not
                // imported from the com.velnevio.mydefaultpname packages.
                return new ActivityInjectorImpl(this.component, 2);
            case 6:
                ((JanusFindEventsFragment) obj).getClass();
                return new MembersInjectorImpl(this.component, 3);
            case 7:
                ((JanusLoadActivity) obj).getClass();
                return new ActivityInjectorImpl(this.component, 3);
            case 8:
                ((JanusMyAppsSearchFragment) obj).getClass();
                return new MembersInjectorImpl(this.component, 4);
            case 9:
                ((JanusQrScannerActivity) obj).getClass();
                return new ActivityInjectorImpl(this.component, 4);
            case 10:
                ((JanusSettingsFragment) obj).getClass();
                return new MembersInjectorImpl(this.component, 5);
            case 11:
                ((LeadActionsActivity) obj).getClass();
                return new ActivityInjectorImpl(this.component, 5);
            case 12:
                ((LeadEditActivity) obj).getClass();
                return new MembersInjectorImpl(this.component, 6);
            case 13:
                ((LeadListActivity) obj).getClass();
                return new ActivityInjectorImpl(this.component, 6);
            case 14:
                ((LeadNotesSyncWorker) obj).getClass();
                // Cases 14, 16, 18 and 20 lead to MembersInjectorImpl indices 7 to 10, the cases
                // that treat the target as a VelmeLorWorker and fill apiRepository and
                // networkClient.
                return new MembersInjectorImpl(this.component, 7);
            case 15:
                ((LeadProfileActivity) obj).getClass();
                return new ActivityInjectorImpl(this.component, 7);
            case 16:
                ((LeadProfileSyncWorker) obj).getClass();
                return new MembersInjectorImpl(this.component, 8);
            case 17:
                ((LeadQuestionsActivity) obj).getClass();
                return new ActivityInjectorImpl(this.component, 8);

            case 18:
                ((LeadQuestionsSyncWorker) obj).getClass();

                return new MembersInjectorImpl(this.component, 9);
            case 19:
                ((LeadRatingSyncWorker) obj).getClass();

                return new ActivityInjectorImpl(this.component, 9);
            case 20:
                ((LeadScannedSyncWorker) obj).getClass();

                return new MembersInjectorImpl(this.component, 10);
            case 21:
                ((LeadScannerActivity) obj).getClass();

                return new ActivityInjectorImpl(this.component, 10);
            case 22:
                ((LeadSettingsActivity) obj).getClass();

                return new MembersInjectorImpl(this.component, 11);
            case 23:

                ((LeadTagsSyncWorker) obj).getClass();

                return new ActivityInjectorImpl(this.component, 11);
            case 24:
                ((LmsHomeActivity) obj).getClass();

                return new MembersInjectorImpl(this.component, 12);
            case 25:
                ((RetrieveEventInfoRxWorkService) obj).getClass();

                // Returns ActivityInjectorImpl index 12, the same index that kind 24 uses with
                // MembersInjectorImpl.
                return new ActivityInjectorImpl(this.component, 12);
            case 26:
                ((UserListActivity) obj).getClass();

                return new MembersInjectorImpl(this.component, 13);
            case 27:
                ((WebviewActivity) obj).getClass();

                return new ActivityInjectorImpl(this.component, 13);
            // Kind 28 and any value outside 0 to 27, negatives included, land here.
            // ProviderFactory kind 7 is the provider in this code that passes 28, and it gets
            // MembersInjectorImpl index 14, which is the default case of inject.
            default:



                ((WebviewActivityWithSearch) obj).getClass();

                return new MembersInjectorImpl(this.component, 14);
        }
    }
}
