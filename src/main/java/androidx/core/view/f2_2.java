package androidx.core.view;

/** A window-insets animation as its animator listener sees it; {@link #a} moves it along. */
public final class f2_2 {
    public final Impl a;

    public f2_2(WindowInsetsAnimationCompat animation) {
        this.a = new Impl(animation);
    }

    public static final class Impl {
        private final WindowInsetsAnimationCompat animation;

        Impl(WindowInsetsAnimationCompat animation) {
            this.animation = animation;
        }

        /** Sets how far the animation has run, 0 to 1. */
        public void d(float fraction) {
            animation.setFraction(fraction);
        }
    }
}
