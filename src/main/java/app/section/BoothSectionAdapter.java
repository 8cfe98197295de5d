package app.section;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.microscopy.R;

import java.util.List;

/** The rows of one section of a text list: each entry's text in the row layout's list_content view. */
public class BoothSectionAdapter extends ArrayAdapter {
    public List items;
    public int layoutId;

    @SuppressWarnings("unchecked")
    public BoothSectionAdapter(Context context, int layoutId, List items) {
        super(context, layoutId, R.id.list_content, items);
        this.items = items;
        this.layoutId = layoutId;
    }
}
