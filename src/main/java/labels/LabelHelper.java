package labels;

/** The event's numbered labels, stored "@@@"-joined (label 0 first). */
public class LabelHelper {
    private final String[] labels;

    public LabelHelper(String joined) {
        this.labels = joined == null || joined.isEmpty() ? new String[0] : joined.split("@@@", -1);
    }

    /** The label at this number, trimmed; "" when the event has fewer labels. */
    public String getLabel(int index) {
        if (index < 0 || index >= labels.length || labels[index] == null) {
            return "";
        }
        return labels[index].trim();
    }

    /** The same as getLabel(index). */
    public String p(int index) {
        return getLabel(index);
    }
}
