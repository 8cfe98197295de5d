/*
 * Declares one abstract channel query taking a c_2, two strings, a FilterObject, a
 * QuerySortByField and a raw List, returning an n_2.
 */
package api;

import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySortByField;
import io.getstream.result.call.c_2;
import io.getstream.result.call.n_2;

import java.util.List;

public abstract interface ChannelQueryApi {
    abstract n_2 queryChannels(c_2 arg0, String arg1, String arg2, FilterObject arg3, QuerySortByField arg4, List arg5);
}
