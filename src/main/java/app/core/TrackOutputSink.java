package app.core;

/** Receives the tracks of an extracted media stream, then the end of the track list and the seek map. */
public interface TrackOutputSink {
    TrackUnit track(int id, int type);

    void endTracks();

    void seekMap(LeadActionRequestFunction seekMap);
}
