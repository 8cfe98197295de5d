/*
 * Collects an upstream flow through one of two collector adapters picked by kind. Each adapter
 * wraps the downstream collector, and the call returns Unit or the suspension marker.
 */
package io.getstream.chat.android.ui.common.feature.messages.list;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FilteredFlow implements kotlinx.coroutines.flow.e_2 {
    /**
     * A value of 0 selects the first adapter; every other value selects the second.
     */
    public final int kind;
    public final kotlinx.coroutines.flow.internal.h upstream;

    public FilteredFlow(kotlinx.coroutines.flow.internal.h upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.e_2
    public final Object a(kotlinx.coroutines.flow.f_2 collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object result = this.upstream.a(new FirstFilterCollector(collector), continuation);
                // Any result other than the suspension marker means upstream collection completed.
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            default: {
                Object result = this.upstream.a(new SecondFilterCollector(collector), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
        }
    }
}
