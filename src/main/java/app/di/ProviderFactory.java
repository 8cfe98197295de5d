/*
 * On every get call, returns a new injector factory for one target class chosen by kind. The
 * result is either an ActivityInjectorFactory over the component's self field or an
 * ActivityMembersInjectorFactory, which holds no component. The mapping is a fixed table with no
 * arithmetic: for example, kind 0 gives ActivityInjectorFactory kind 21 (LeadScannerActivity) and
 * kind 8 gives ActivityMembersInjectorFactory kind 4 (LmsLoginActivity). Together with
 * ActivityProviderFactory, every ActivityInjectorFactory kind from 0 to 28 and every
 * ActivityMembersInjectorFactory kind from 0 to 4 is handed out by exactly one provider kind.
 */
package app.di;

public final class ProviderFactory implements ki.b_2 {
    /**
     * Read only for its self field, which becomes the component of each ActivityInjectorFactory
     * returned.
     */
    public final ApplicationComponent component;
    // Selects which injector factory this provider returns.
    public final int kind;

    /**
     * kind is stored unchecked; 29 and above, or any negative value, fall to the default and yield
     * ActivityInjectorFactory kind 3 (FeedNewFeedActivity).
     */
    public ProviderFactory(ApplicationComponent applicationComponent, int kind) {
        this.kind = kind;
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        ApplicationComponent applicationComponent = this.component;
        // Every branch returns a new object, so two get calls with the same kind give distinct
        // factories over the same component.
        switch (this.kind) {
            case 0:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 21);
            case 1:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 22);
            case 2:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 13);
            case 3:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 15);
            case 4:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 12);
            case 5:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 17);
            case 6:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 11);
            case 7:
                applicationComponent = applicationComponent.self;
                // Kind 7 passes 28, which ActivityInjectorFactory handles only in its default
                // case, producing the WebviewActivityWithSearch injector.
                return new ActivityInjectorFactory(applicationComponent, 28);
            case 8:
                applicationComponent = applicationComponent.self;
                // Cases 8, 11, 12, 13 and 26 return ActivityMembersInjectorFactory, whose handlers
                // are built without the component.
                return new ActivityMembersInjectorFactory(4);
            case 9:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 24);
            case 10:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 7);
            case 11:
                applicationComponent = applicationComponent.self;
                return new ActivityMembersInjectorFactory(0);
            case 12:
                applicationComponent = applicationComponent.self;
                return new ActivityMembersInjectorFactory(2);
            case 13:
                applicationComponent = applicationComponent.self;
                return new ActivityMembersInjectorFactory(1);
            case 14:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 6);
            case 15:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 5);
            case 16:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 10);
            case 17:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 8);
            case 18:
                applicationComponent = applicationComponent.self;
                // Cases 18 to 25 hand out ActivityInjectorFactory kinds 20, 19, 14, 9, 16, 18, 23
                // and 25. These cover the six LeadXxxSyncWorker targets plus
                // JanusQrScannerActivity and RetrieveEventInfoRxWorkService, in no numeric order,
                // so each case must be checked against the target kind when changed.
                return new ActivityInjectorFactory(applicationComponent, 20);
            case 19:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 19);
            case 20:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 14);
            case 21:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 9);
            case 22:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 16);
            case 23:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 18);
            case 24:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 23);
            case 25:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 25);
            case 26:
                applicationComponent = applicationComponent.self;
                return new ActivityMembersInjectorFactory(3);
            case 27:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 1);
            case 28:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 2);
            // Kinds 27, 28 and this default give ActivityInjectorFactory kinds 1, 2 and 3, the
            // FeedImageActivity, FeedNewCommentActivity and FeedNewFeedActivity targets.
            default:
                applicationComponent = applicationComponent.self;
                return new ActivityInjectorFactory(applicationComponent, 3);
        }
    }
}
