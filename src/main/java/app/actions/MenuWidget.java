package app.actions;

import java.io.Serializable;

/** The home widget a menu item stands for: its id and its accessibility label. */
public class MenuWidget implements Serializable {
    private final String id;
    private final String accessibilityLabel;

    public MenuWidget(String id, String accessibilityLabel) {
        this.id = id;
        this.accessibilityLabel = accessibilityLabel;
    }

    public String getId() {
        return id;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }
}
