/*
 * On every get call, returns a new ActivityInjectorFactory over the component's self field for one
 * of four fixed kinds: 4 (GdprActivity), 26 (UserListActivity), 0 (BrickWallActivity), or 27
 * (WebviewActivity) for kind 3 and any other value.
 */
package app.di;

public final class ActivityProviderFactory implements ki.b_2 {
    public final ApplicationComponent component;
    // Selects which injector factory this provider returns.
    public final int kind;
    public ActivityProviderFactory(ApplicationComponent applicationComponent, int kind) {
        this.kind = kind;
        this.component = applicationComponent;
    }
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ActivityInjectorFactory(this.component.self, 4);
            case 1:
                return new ActivityInjectorFactory(this.component.self, 26);
            case 2:
                return new ActivityInjectorFactory(this.component.self, 0);
            default:
                return new ActivityInjectorFactory(this.component.self, 27);
        }
    }
}
