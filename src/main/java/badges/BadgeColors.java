package badges;

/** The colours of a badge: text (foreground) and fill (background), as colour strings. */
public class BadgeColors {
    public final String foreground;
    public final String background;

    public BadgeColors(String foreground, String background) {
        this.foreground = foreground;
        this.background = background;
    }
}
