/*
 * Passes the context and 6 to the f_2 base, then casts the base's b to DatabaseHelper to get the
 * DocumentAssetData DAO; m returns that DAO and n the id column name.
 */
package docs;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import database.DatabaseHelper;

/** Table store of the event's document assets (files of documents). */
public final class DocumentAssetDao extends androidx.media3.common.f_2 {
    public final Dao dao;

    public DocumentAssetDao(Context context) {
        super(context, 6);
        this.dao = ((DatabaseHelper) this.b).daoFor(DocumentAssetData.class);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "id";
    }
}
