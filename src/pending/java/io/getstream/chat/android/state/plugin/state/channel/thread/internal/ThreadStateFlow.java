/*
 * Wraps an upstream flow so that collecting it runs the upstream through a collector adapter
 * chosen by kind. The adapter receives each value before the downstream collector does. A fresh
 * adapter is created for each collection and nothing is buffered here.
 */
package io.getstream.chat.android.state.plugin.state.channel.thread.internal;

import io.getstream.chat.android.ui.common.feature.messages.composer.ChatTokenMapper;
import io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll.PollCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.e_2;
import kotlinx.coroutines.flow.f_2;
import kotlinx.coroutines.flow.o0;

public final class ThreadStateFlow implements e_2 {
    // Selects which wrapping collector is applied to the upstream flow.
    public final int kind;
    public final o0 upstream;

    public ThreadStateFlow(o0 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.e_2
    public final Object a(f_2 collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object result = this.upstream.a(new ThreadStateCollector(collector), continuation);
                // Passes the suspension marker through so the caller suspends; any other result
                // means collection finished and is reported as Unit.
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = this.upstream.a(new ChatTokenMapper(collector), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            // Every kind other than 0 and 1 uses the poll adapter.
            default: {
                Object result = this.upstream.a(new PollCollector(collector), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
        }
    }
}
