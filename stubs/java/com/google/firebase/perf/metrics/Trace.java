// Stands in for Firebase Performance's custom trace, written from this app's calls (ParcelCreator type 15, TaggedDelegate.buildTraceProto); kept in memory, no backend here.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named trace: n its name, w and x its start and end times, o its counters by name, t its
 * subtraces and s the sessions it ran in.
 */
public class Trace implements Parcelable {
    public final String n;
    public final Timer w;
    public final Timer x;
    public final Map<String, Object> o = new ConcurrentHashMap<>();
    public final ArrayList<Trace> t = new ArrayList<>();
    public final List<Object> s = new ArrayList<>();
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    /**
     * Reads what writeToParcel wrote. isDataOnly marks a copy made only to carry the data; a
     * trace here never reports anywhere, so both kinds read alike.
     */
    public Trace(Parcel in, boolean isDataOnly) {
        ClassLoader loader = Trace.class.getClassLoader();
        n = in.readString();
        int subtraces = in.readInt();
        for (int i = 0; i < subtraces; i++) {
            t.add(new Trace(in, isDataOnly));
        }
        in.readMap(o, loader);
        w = Timer.read(in);
        x = Timer.read(in);
        in.readMap(attributes, loader);
        synchronized (s) {
            in.readList(s, loader);
        }
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(n);
        out.writeInt(t.size());
        for (Trace subtrace : t) {
            subtrace.writeToParcel(out, flags);
        }
        out.writeMap(o);
        Timer.write(out, w);
        Timer.write(out, x);
        out.writeMap(attributes);
        synchronized (s) {
            out.writeList(s);
        }
    }

    /** A point in time in microseconds since the epoch; b(end) is the time from here to end. */
    public static final class Timer {
        public final long b;

        Timer(long micros) {
            b = micros;
        }

        public long b(Timer end) {
            return end.b - b;
        }

        static Timer read(Parcel in) {
            return in.readInt() == 0 ? null : new Timer(in.readLong());
        }

        static void write(Parcel out, Timer timer) {
            out.writeInt(timer == null ? 0 : 1);
            if (timer != null) {
                out.writeLong(timer.b);
            }
        }
    }
}
