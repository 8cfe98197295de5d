/*
 * Collects several source flows together and emits values computed from them by a transform bound
 * to the message list controller. Kind 0 binds the transform to a channel and any other kind to a
 * message id, so the argument must have the type that matches the chosen kind. The factory
 * supplies an Object array with one slot per source flow for the latest values.
 */
package io.getstream.chat.android.ui.common.feature.messages.list;

import io.getstream.chat.android.models.Channel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CombinedMessagesFlow implements kotlinx.coroutines.flow.e_2 {
    // 0 combines the message list state for a channel, otherwise the thread state for a message id.
    public final int kind;
    public final kotlinx.coroutines.flow.e_2[] flows;
    public final MessageListController controller;
    public final Object argument;

    public CombinedMessagesFlow(kotlinx.coroutines.flow.e_2[] flows, MessageListController controller, Object argument, int kind) {
        this.kind = kind;
        this.flows = flows;
        this.controller = controller;
        this.argument = argument;
    }

    @Override // kotlinx.coroutines.flow.e_2
    public final Object a(kotlinx.coroutines.flow.f_2 collector, Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
                // The transform receives the controller and the channel taken from the argument; a
                // non-Channel argument fails the cast here.
                result = kotlinx.coroutines.flow.internal.b_2.a(flows, new FlowArrayFactory(flows, 0),
                        new MessageListController$observeMessagesListState$lambda$10$$inlined$combine$1$3(null, controller, (Channel) argument),
                        collector, continuation);
                // Returns the suspension marker unchanged when the combine suspends, otherwise
                // Unit once collection ends.
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            default:
                // Here the argument must be a String message id, or the cast fails.
                result = kotlinx.coroutines.flow.internal.b_2.a(flows, new FlowArrayFactory(flows, 1),
                        new MessageListController$observeThreadMessagesState$1$invokeSuspend$$inlined$combine$1$3(null, controller, (String) argument),
                        collector, continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
        }
    }
}
