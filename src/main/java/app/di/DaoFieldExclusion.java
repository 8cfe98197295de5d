package app.di;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.j256.ormlite.dao.ForeignCollection;

/**
 * Skips fields whose type is a ForeignCollection, judged by field type, not declaring class; no
 * class is skipped.
 */
public final class DaoFieldExclusion implements ExclusionStrategy {
    @Override
    public final boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return ForeignCollection.class.isAssignableFrom(fieldAttributes.getDeclaredClass());
    }

    @Override
    public final boolean shouldSkipClass(Class aClass) {
        return false;
    }
}
