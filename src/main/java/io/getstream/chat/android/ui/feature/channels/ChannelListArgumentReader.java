/*
 * Reads one fragment argument per instance, chosen by kind, and returns it boxed from invoke. Each
 * call reads the arguments again instead of caching the value.
 */
package io.getstream.chat.android.ui.feature.channels;

import io.getstream.chat.android.ui.viewmodel.channels.ChannelListDefaults;
import io.getstream.chat.android.ui.viewmodel.channels.ChannelListConfig;

import kotlin.jvm.functions.Function0;

public final class ChannelListArgumentReader implements Function0 {
    // Selects which fragment argument or default this instance supplies.
    public final int kind;
    public final ChannelListFragment fragment;

    public ChannelListArgumentReader(ChannelListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A missing theme id comes back as 0 from Bundle.getInt.
                return Integer.valueOf(this.fragment.requireArguments().getInt("theme_res_id"));
            case 1:
                return Boolean.valueOf(this.fragment.requireArguments().getBoolean("show_header", true));
            case 2:
                return Boolean.valueOf(this.fragment.requireArguments().getBoolean("show_search", true));
            case 3:
                // The title is null when the argument is absent.
                return this.fragment.requireArguments().getString("header_title");
            default:
                // Any kind above 3 ignores the arguments and builds a new config from the defaults
                // on every call.
                return new ChannelListConfig(ChannelListDefaults.DEFAULT);
        }
    }
}
