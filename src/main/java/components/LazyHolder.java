package components;

import inject.Result2;
import mediautil.ValueConsumer;

/**
 * A provider that may become available later: until provide() is called, {@link #provider} is
 * {@link #EMPTY} and {@link #handler} waits for it; provide() may be called once.
 */
public final class LazyHolder<T> {
    /** The placeholder until a provider is set. */
    public static final Result2<Object> EMPTY = () -> null;

    public ValueConsumer<Result2<T>> handler;
    @SuppressWarnings("unchecked")
    public volatile Result2<T> provider = (Result2<T>) (Result2<?>) EMPTY;

    public LazyHolder(ValueConsumer<Result2<T>> handler) {
        this.handler = handler;
    }
}
