/*
 * Stores and queries BoothData through an ORMLite Dao obtained from the base class's
 * DatabaseHelper. m returns that Dao, n returns the id column "boothID", and z returns matches
 * typed as BoothData. searchKeywords collects distinct keyword tags across booths.
 */
package app.booth.ui;

import android.content.Context;

import database.DatabaseHelper;
import app.sorting.TextComparator;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import text.StringUtils;

public final class BoothRepository extends androidx.media3.common.f_2 {
    public final static String[] searchFields = {"companyName", "companyBoothNumber", "companyKeywords", "companyCity", "companyState", "companyCountry", "companyEmail", "companyFacebook", "companyTwitter", "internalSearchField", "companyDescriptionLong"};
    public Dao dao = null;

    public BoothRepository(Context ctx) {
        super(ctx, 6);
        // The base class's b field must be a DatabaseHelper once super(ctx, 6) returns, or this
        // cast throws.
        this.dao = ((DatabaseHelper) this.b).daoFor(BoothData.class);
    }

    /**
     * The filters are added to the caller's params, which stays changed afterwards. Each booth's
     * keywords are split on '|', trimmed and deduplicated. A non-empty filter keeps only keywords
     * containing it, ignoring case. Example: "Optics|Lasers" and " Lasers" with filter "las" give
     * [Lasers], sorted by TextComparator(4).
     */
    public final ArrayList<String> searchKeywords(ParamMap params, CharSequence keywordFilter) {
        params.notEqual("companyKeywords", "");
        params.selectColumn("companyKeywords");
        params.distinct = true;
        List<BoothData> booths = this.z(params);
        ArrayList<String> items = new ArrayList<String>();
        for (BoothData booth : booths) {
            String[] keywords = booth.getCompanyKeywords().split("\\|");
            for (String key : keywords) {
                if (StringUtils.isNotEmpty(key) && !items.contains(key.trim())) {
                    if (keywordFilter == null || "".equals(keywordFilter)) {
                        items.add(key.trim());
                    } else if (key.toUpperCase().contains(keywordFilter.toString().toUpperCase())) {
                        items.add(key.trim());
                    }
                }
            }
        }
        Collections.sort(items, new TextComparator(4));
        return items;
    }

    /** The stored booths that match params. */
    @Override
    @SuppressWarnings("unchecked")
    public final List<BoothData> z(ParamMap params) {
        return super.z(params);
    }

    @Override
    public final Dao m() {
        return this.dao;
    }

    @Override
    public final String n() {
        return "boothID";
    }
}
