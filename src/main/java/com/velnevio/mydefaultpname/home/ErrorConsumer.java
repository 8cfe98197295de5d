package com.velnevio.mydefaultpname.home;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Throwable consumer based on "kind".
 */
public final class ErrorConsumer implements Consumer<Throwable> {

    /**
     * Only 0 is special; any other value prints the stack trace.
     */
    public final int kind;

    /**
     * @param kind A kind of error consumer to be used.
     */
    public ErrorConsumer(final int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        // Kind 0 ignores the error.
        if (kind == 0) {
            return;
        }
        // The error is never rethrown, so it ends here for every kind.
        throwable.printStackTrace();
    }

}
