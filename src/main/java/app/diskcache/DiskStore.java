package app.diskcache;

import com.nostra13.universalimageloader.core.e_2;

import java.io.File;

import app.keys.Key;

/** A disk store: put writes an entry through the writer, get returns the entry's file or null. */
public interface DiskStore {
    void put(Key key, e_2 writer);

    File get(Key key);
}
