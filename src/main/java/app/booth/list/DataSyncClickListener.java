package app.booth.list;

/** Posted on the event bus when a booth is picked on the map page; boothId is the page's id. */
public final class DataSyncClickListener {
    public String boothId;
}
