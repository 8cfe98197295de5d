package components;

import inject.Result2;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of values gathered from providers: until {@link #values} exists, providers wait in
 * {@link #pendingProviders}; once it exists, each provider's value is added right away.
 */
public final class ResultList<T> {
    public List<T> values;
    public final List<Result2<T>> pendingProviders = new ArrayList<>();

    /** Creates {@link #values} from the waiting providers, which are then dropped. */
    public synchronized List<T> resolve() {
        if (values == null) {
            values = new ArrayList<>();
        }
        for (Result2<T> provider : pendingProviders) {
            values.add(provider.get());
        }
        pendingProviders.clear();
        return values;
    }
}
