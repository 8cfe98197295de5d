package prefs

import android.content.SharedPreferences
import com.twitter.sdk.android.tweetui.l_2

/** The lead repository's view of the app preferences; [kind] tells which part of them it serves. */
class SharedPreferenceDataSource(@JvmField val kind: Int) {
    val preferences: SharedPreferences get() = l_2.p()
}
