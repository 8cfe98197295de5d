/*
 * Produces a new Object array with one slot per flow on every invoke; both kind values give the
 * same result.
 */
package io.getstream.chat.android.ui.common.feature.messages.list;

import kotlin.jvm.functions.Function0;

public final class FlowArrayFactory implements Function0 {
    public final int kind;
    public final kotlinx.coroutines.flow.e_2[] flows;

    public FlowArrayFactory(kotlinx.coroutines.flow.e_2[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // An empty flows array yields a zero-length array.
                return new Object[this.flows.length];
            default:
                return new Object[this.flows.length];
        }
    }
}
