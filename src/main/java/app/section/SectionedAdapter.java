/*
 * Flattens several section adapters into one list. Each section takes one header row plus its
 * adapter's rows. getItem, getItemViewType and getView each walk the sections, subtracting section
 * sizes until the position falls inside one. Header rows are disabled and drawn by headers at the
 * section's index. So headers must be set and hold one entry per section in the same order, which
 * addSection keeps when headers is set before sections are added. View type 0 is for headers, and
 * each section gets its own range of types after it.
 */
package app.section;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of sections, each a header row (from {@link #headers}, the section's name) followed by
 * the rows of its own adapter, in the order the sections were added. {@link #sections} holds the
 * entries a subclass groups before adding them.
 */
public class SectionedAdapter extends BaseAdapter {
    public static final int TYPE_HEADER = 0;

    public final Map<String, Object> sections = new LinkedHashMap<>();
    public ArrayAdapter headers;
    private final List<String> names = new ArrayList<>();
    private final List<Adapter> adapters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void addSection(String name, Adapter adapter) {
        names.add(name);
        adapters.add(adapter);
        if (headers != null) {
            headers.add(name);
        }
    }

    /** The section names, in order. */
    public List<String> getSectionNames() {
        return names;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Adapter adapter : adapters) {
            // Each section adds its rows plus one header; sections of 3 and 0 rows give 4 + 1 = 5
            // positions.
            total += adapter.getCount() + 1;
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int size = adapters.get(i).getCount() + 1;
            if (position == 0) {
                return names.get(i);
            }
            if (position < size) {
                return adapters.get(i).getItem(position - 1);
            }
            // For position 5 with sections of 3 and 2 rows, size 4 is subtracted here, leaving 1,
            // which is the second section's first row (its item 0).
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int total = 1;
        for (Adapter adapter : adapters) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 1;
        for (Adapter adapter : adapters) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position < size) {
                return typeOffset + adapter.getItemViewType(position - 1);
            }
            position -= size;
            // The offset moves past each skipped section's types. With two sections of one type
            // each, the first section's rows get type 1 and the second's get type 2.
            typeOffset += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int i = 0; i < adapters.size(); i++) {
            int size = adapters.get(i).getCount() + 1;
            if (position == 0) {
                return headers.getView(i, convertView, parent);
            }
            if (position < size) {
                return adapters.get(i).getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        return null;
    }
}
