/*
 * Declares one abstract deleteDraft operation taking a c_2 and two strings.
 */
package api;

import io.getstream.result.call.c_2;
import io.getstream.result.call.n_2;

public abstract interface DraftApi {
    abstract n_2 deleteDraft(c_2 arg0, String arg1, String arg2);
}
