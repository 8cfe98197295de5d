/*
 * Checks that a target object has the class selected by kind, then returns a new handler from
 * app.media.cache or app.support built from a small number alone. Unlike ActivityInjectorFactory,
 * it holds no ApplicationComponent and passes none on. ProviderFactory kinds 8, 11, 12, 13 and 26
 * create these factories with kinds 4, 0, 2, 1 and 3.
 */
package app.di;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;
import com.velnevio.mydefaultpname.chat.ChatListActivity;
import com.velnevio.mydefaultpname.chat.contacts.ChatContactsActivity;
import com.velnevio.mydefaultpname.service.EventAccessTokenWorkService;

import app.media.cache.ArchiveRepositoryBinder;
import app.media.cache.MediaQueryHelper;
import app.support.SponsorsClickListener;

import image.request.ImageRequestHandler;
import image.request.RequestFactory;

public final class ActivityMembersInjectorFactory implements RequestFactory {
    // Selects which target class this factory creates an injector for.
    public final int kind;

    public ActivityMembersInjectorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ImageRequestHandler create(Object obj) {
        // As in ActivityInjectorFactory, the cast and getClass call only check obj: a wrong class
        // throws ClassCastException and null throws NullPointerException. Any kind above 3 or
        // below 0 is treated as LmsLoginActivity.
        switch (this.kind) {
            case 0:
                ((BannerActivity) obj).getClass();
                return new ArchiveRepositoryBinder(3);
            case 1:
                ((ChatContactsActivity) obj).getClass();
                return new MediaQueryHelper(3);
            case 2:
                ((ChatListActivity) obj).getClass();
                return new SponsorsClickListener(4);
            case 3:
                ((EventAccessTokenWorkService) obj).getClass();
                return new ArchiveRepositoryBinder(4);
            default:
                ((LmsLoginActivity) obj).getClass();
                return new MediaQueryHelper(4);
        }
    }
}
