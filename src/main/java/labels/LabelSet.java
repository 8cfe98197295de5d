package labels;

/** The event's numbered labels under the name the menu screen uses; the same as {@link LabelHelper}. */
public class LabelSet extends LabelHelper {

    public LabelSet(String joined) {
        super(joined);
    }
}
