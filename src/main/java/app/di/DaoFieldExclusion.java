/*
 * Gson exclusion rule that skips only fields declared by ORMLite's ForeignCollection type itself,
 * and never excludes a whole class.
 */
package app.di;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.j256.ormlite.dao.ForeignCollection;

public final class DaoFieldExclusion implements ExclusionStrategy {
    @Override
    public final boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return fieldAttributes.getDeclaringClass().equals(ForeignCollection.class);
    }

    @Override
    public final boolean shouldSkipClass(Class aClass) {
        return false;
    }
}
