/*
 * Groups entries into labelled sections for a sectioned list, filling the inherited headers and
 * sections. The string constructor NFD-normalizes each entry, files it under its uppercased first
 * character, and adds a BoothSectionAdapter per section. The booth constructor groups BoothData by
 * booth-number range in mode 2, or by first letter in mode 1; any other mode adds no sections. It
 * then reorders the keys with SortComparator(22), adds an "@" section ahead of the rest, and
 * builds a BoothSectionFragment per section.
 */
package app.booth.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.booth.list.BoothSectionFragment;
import app.dispatch.CommonUtils;
import app.order.SortComparator;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import images.ImageLoader;

import app.section.BoothSectionAdapter;
import app.section.SectionedAdapter;

import text.StringUtils;

public final class BoothSectionIndex extends SectionedAdapter {
    public ArrayList items;

    public BoothSectionIndex(Context context, int layoutId, List entries) {
        ArrayList normalizedList = new ArrayList();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            String e = (String) iterator.next();
            // NFD splits an accented letter into its base letter plus a combining mark, so an
            // entry starting with "É" is filed under "E".
            e = e == null ? null : Normalizer.normalize(e, Normalizer.Form.NFD);
            normalizedList.add(e);
        }
        this.items = normalizedList;
        this.headers = new ArrayAdapter(context, R.layout.list_header_dark);
        // indexLabel carries over between iterations: a null or empty entry joins the previous
        // entry's section, and such entries before the first non-empty one are skipped.
        String indexLabel = "";
        for (int i = 0; i < this.items.size(); i++) {
             if (this.items.get(i) != null && !((String)this.items.get(i)).isEmpty()) {
                indexLabel = ("" + ((String) this.items.get(i)).charAt(0)).toUpperCase();
            }
            if (!indexLabel.isEmpty()) {
                if (!this.sections.containsKey(indexLabel)) {
                    ArrayList section = new ArrayList();
                    section.add((String) this.items.get(i));
                    this.sections.put(indexLabel, section);
                } else {
                    ((List) this.sections.get(indexLabel)).add((String) this.items.get(i));
                }
            }
        }
        Iterator it = this.sections.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            List listEntries = (List) this.sections.get(key);
            BoothSectionAdapter keyedAdapter = new BoothSectionAdapter(context, layoutId, listEntries);
            keyedAdapter.items = listEntries;
            keyedAdapter.layoutId = layoutId;
            this.addSection(key, keyedAdapter);
        }
    }

    public BoothSectionIndex() {
    }

    public BoothSectionIndex(FragmentActivity activity, List array, BoothRepository repository, int sortType, ImageLoader imageLoader, boolean bookmarkEnabled, boolean boothNumberEnabled, Conference conference, int mode) {
        this.items = null;
        this.items = new ArrayList(array);
        this.headers = new ArrayAdapter(activity, R.layout.list_header_dark);
        String indexLabel;
        if (mode == 2) {
            int groupSize = 100;
            // Only the last booth decides the range: groupSize becomes 10 when its number parses
            // as an int below 100, and stays 100 otherwise. Example: last "85" files "42" under
            // "40"; last "512" or "5A" files "342" under "300".
            if (this.items.size() > 0) {
                BoothData lastBooth = (BoothData) CommonUtils.getFromEnd(1, this.items);
                String lastBoothNumber = lastBooth.getCompanyBoothNumber();
                if (StringUtils.isNotEmpty(lastBoothNumber)) {
                    try {
                        int lastBoothNum = Integer.parseInt(lastBoothNumber);
                        if (lastBoothNum < 100) {
                            groupSize = 10;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
            for (int i = 0; i < this.items.size(); i++) {
                String boothNum = ((BoothData) this.items.get(i)).getCompanyBoothNumber();
                indexLabel = "0";
                if (StringUtils.isNotEmpty(boothNum)) {
                    // The pattern also matches an empty string, so find succeeds on "A12" with an
                    // empty group, and that booth stays under "0"; "12A" gives "12", then is
                    // rounded down by groupSize.
                    Matcher m = Pattern.compile("([0-9]*)").matcher(boothNum);
                    if (m.find() && !m.group(1).equals("")) {
                        indexLabel = Integer.toString(Integer.parseInt(m.group(1)) / groupSize * groupSize);
                    }
                }
                if (!this.sections.containsKey(indexLabel)) {
                    ArrayList section = new ArrayList();
                    section.add((BoothData) this.items.get(i));
                    this.sections.put(indexLabel, section);
                } else {
                    ((List) this.sections.get(indexLabel)).add((BoothData) this.items.get(i));
                }
            }
        } else if (mode == 1) {
            for (int i = 0; i < this.items.size(); i++) {
                // Mode 1 labels use nameSort's first character, or the display name's when
                // nameSort is empty, uppercased so "a" and "A" share a section.
                indexLabel = StringUtils.isNotEmpty(((BoothData) this.items.get(i)).getNameSort()) ? "" + ((BoothData) this.items.get(i)).getNameSort().charAt(0) : "" + ((BoothData) this.items.get(i)).getCompanyDisplayName(false).charAt(0);
                indexLabel = indexLabel.toUpperCase();
                if (!this.sections.containsKey(indexLabel)) {
                    ArrayList<BoothData> section = new ArrayList<BoothData>();
                    section.add((BoothData) this.items.get(i));
                    this.sections.put(indexLabel, section);
                } else {
                    ((List) this.sections.get(indexLabel)).add((BoothData) this.items.get(i));
                }
            }
        }
        // Keys are copied through a natural-order TreeMap into one ordered by SortComparator(22),
        // then written back into the cleared sections.
        TreeMap treeMap = new TreeMap(this.sections);
        TreeMap sortedByKey = new TreeMap(new SortComparator(22));
        sortedByKey.putAll(treeMap);
        this.sections.clear();
        this.sections.putAll(sortedByKey);
        // An "@" section is sorted with SortComparator(23) and added first, then removed from the
        // map so the loop below does not add it twice.
        if (this.sections.containsKey("@")) {
            List otherList = (List)this.sections.get("@");
            Collections.sort(otherList, new SortComparator(23));
            this.addSection("@", new BoothSectionFragment(activity, otherList, repository, sortType, imageLoader, bookmarkEnabled, boothNumberEnabled, conference));
            this.sections.remove("@");
        }
        Set<String> sorted = this.sections.keySet();
        Iterator<String> it = sorted.iterator();
        while (it.hasNext()) {
            String key = it.next();
            List<BoothData> sortedList = (List)this.sections.get(key);
            BoothSectionFragment subFragment = new BoothSectionFragment(activity, sortedList, repository, sortType, imageLoader, bookmarkEnabled, boothNumberEnabled, conference);
            this.addSection(key, subFragment);
        }
    }
}
