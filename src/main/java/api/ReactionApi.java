/*
 * Declares one abstract sendReaction operation taking a c_2, a Reaction, a boolean flag and a
 * User, returning an n_2.
 */
package api;

import io.getstream.chat.android.models.Reaction;
import io.getstream.chat.android.models.User;
import io.getstream.result.call.c_2;
import io.getstream.result.call.n_2;

public abstract interface ReactionApi {
    abstract n_2 sendReaction(c_2 arg0, Reaction arg1, boolean arg2, User arg3);
}
