/*
 * Declares one abstract members query taking a c_2, two strings, a raw ArrayList and a raw Map.
 */
package api;

import io.getstream.result.call.c_2;
import io.getstream.result.call.n_2;

import java.util.ArrayList;
import java.util.Map;

public abstract interface MembersQueryApi {
    abstract n_2 queryMembers(c_2 arg0, String arg1, String arg2, ArrayList arg3, Map arg4);
}
