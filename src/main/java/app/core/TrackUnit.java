package app.core;

/** One output track handed out by a TrackOutputSink. */
public interface TrackUnit {
}
