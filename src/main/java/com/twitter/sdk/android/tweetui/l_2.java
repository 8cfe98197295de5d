package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.ScreenStyle;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

/**
 * The app's small shared helpers: its preferences, and whether lead changes are still being
 * pushed to the server.
 */
public final class l_2 {

    /** The unique work names of the background lead syncs. */
    private static final String[] LEAD_SYNC_WORK = {
            "LeadScannedSyncWorker", "LeadRatingSyncWorker", "LeadNotesSyncWorker",
            "LeadProfileSyncWorker", "LeadTagsSyncWorker", "LeadQuestionsSyncWorker"};

    private l_2() {
    }

    /** The app's preferences. */
    public static SharedPreferences p() {
        return EventScribeApplication.instance.getSharedPreferences("EventScribePreferences", Context.MODE_PRIVATE);
    }

    /** The string stored under key, or "-1" when there is none. */
    public static String r(final String key) {
        return p().getString(key, "-1");
    }

    /** Stores a string under key. */
    public static void G(final String key, final String value) {
        p().edit().putString(key, value).apply();
    }

    /** Makes the given event the loaded one. */
    public static void C(final String eventId, final String clientId) {
        p().edit().putString("loadedEventID", eventId).putString("loadedClientID", clientId).apply();
        EventScribeApplication.clearSession();
    }

    /** True when the device has a connected network. */
    public static boolean w(final Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The header style of a kind of screen, in the event's colours. */
    public static ScreenStyle h(final int kind, final Conference conference) {
        return new ScreenStyle(kind, conference);
    }

    /** Drops the image an ImageView shows, so its bitmap can be freed. */
    public static void d(final ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }

    /** True while a lead change is queued or being sent to the server. */
    public static boolean b(final Context context) {
        final WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
        for (final String name : LEAD_SYNC_WORK) {
            try {
                final List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(name).get();
                for (final WorkInfo info : infos) {
                    if (!info.getState().isFinished()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /** Stores a long (a time in epoch millis) under key. */
    public static void F(final long value, final String key) {
        p().edit().putLong(key, value).apply();
    }

    /**
     * The rows of a presentation search without those whose schedule code is one of codes (e.g.
     * "M" session rows, which the Sessions section lists instead). Codes compare without case;
     * other kinds of rows are kept. A null list gives an empty one.
     */
    public static List<Object> f(final List<?> rows, final List<String> codes) {
        final List<Object> kept = new java.util.ArrayList<>();
        if (rows == null) {
            return kept;
        }
        for (final Object row : rows) {
            if (row instanceof com.velnevio.mydefaultpname.presentations.PresentationData) {
                final String code = ((com.velnevio.mydefaultpname.presentations.PresentationData) row).getScheduleCode();
                if (code != null && codes != null && containsIgnoreCase(codes, code.trim())) {
                    continue;
                }
            }
            kept.add(row);
        }
        return kept;
    }

    /**
     * The presentation rows the account may see, as a new mutable list: rows of the config's
     * event whose schedule code is empty or "P" (public), plus private rows whose schedule code
     * is one of the account's private build codes.
     */
    public static List<Object> g(final List<?> rows, final com.velnevio.mydefaultpname.config.ConfigInfo config,
                                 final com.velnevio.mydefaultpname.account.AccountDetails account) {
        final List<Object> visible = new java.util.ArrayList<>();
        if (rows == null) {
            return visible;
        }
        final String eventId = config == null ? null : config.getAppEventID();
        final String buildCodes = account == null ? null
                : account.getPrivateBuildCodes() == null ? null : account.getPrivateBuildCodes().replace("@@@", ",");
        for (final Object row : rows) {
            if (!(row instanceof com.velnevio.mydefaultpname.presentations.PresentationData)) {
                visible.add(row);
                continue;
            }
            final com.velnevio.mydefaultpname.presentations.PresentationData pd =
                    (com.velnevio.mydefaultpname.presentations.PresentationData) row;
            if (eventId != null && pd.getAppEventID() != null && !eventId.equals(pd.getAppEventID())) {
                continue;
            }
            final String code = pd.getScheduleCode() == null ? "" : pd.getScheduleCode().trim();
            if (code.isEmpty() || "P".equalsIgnoreCase(code)
                    || helpers.PresentationHelper.isAnyTagMatched(buildCodes, code)) {
                visible.add(row);
            }
        }
        return visible;
    }

    private static boolean containsIgnoreCase(final List<String> codes, final String code) {
        for (final String c : codes) {
            if (c != null && c.trim().equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    /** A logger for tag, made on first use from the chat log settings. */
    public static kotlin.Lazy<logging.TaggedLogger> I(final Object owner, final String tag) {
        return kotlin.LazyKt.lazy(() -> {
            final io.getstream.log.TaggedLogger logger = io.getstream.log.StreamLog.getLogger(tag);
            return new logging.TaggedLogger(tag, logger.getValidator(), logger.getDelegate());
        });
    }

    /** The address an attachment's content loads from: an image's full or thumbnail picture, any other kind's file (or, failing that, its picture); null when it has none. */
    public static String q(final io.getstream.chat.android.models.Attachment attachment) {
        if ("image".equals(attachment.getType())) {
            return attachment.getImageUrl() != null ? attachment.getImageUrl() : attachment.getThumbUrl();
        }
        if (attachment.getAssetUrl() != null) {
            return attachment.getAssetUrl();
        }
        return attachment.getImageUrl() != null ? attachment.getImageUrl() : attachment.getThumbUrl();
    }

    /** An empty insertion-ordered map sized to hold expectedSize entries without growing. */
    public static java.util.LinkedHashMap<Object, Object> z(final int expectedSize) {
        return new java.util.LinkedHashMap<>(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f));
    }

    /** Whether posters are shown for the event: the per-event "showPoster" flag stored at login (true when the event never stored one). */
    public static boolean i(final String appEventId) {
        return p().getBoolean("showPoster" + appEventId, true);
    }

    /** Stores a string under key for one event (key followed by the event id). */
    public static void D(final String key, final String value, final String eventId) {
        G(key + eventId, value);
    }

    /** Shows a message label: the text in the given foreground and background colours (colour strings; a bad or empty one is skipped). */
    public static void E(final Context context, final android.widget.TextView label, final String text,
                         final String foreground, final String background) {
        label.setText(text);
        try {
            if (foreground != null && !foreground.isEmpty()) {
                label.setTextColor(android.graphics.Color.parseColor(foreground));
            }
        } catch (IllegalArgumentException ignored) {
        }
        try {
            if (background != null && !background.isEmpty()) {
                label.setBackgroundColor(android.graphics.Color.parseColor(background));
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /** A person's name followed by their pronouns in parentheses at 80% of the given text size in pixels. */
    public static CharSequence o(final String name, final String pronouns, final float textSizePx) {
        if (pronouns == null || pronouns.isEmpty()) {
            return name;
        }
        final android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(name == null ? "" : name);
        final int start = text.length();
        text.append(" (").append(pronouns).append(")");
        text.setSpan(new android.text.style.AbsoluteSizeSpan(Math.round(textSizePx * 0.8f)), start, text.length(), 0);
        return text;
    }

}
