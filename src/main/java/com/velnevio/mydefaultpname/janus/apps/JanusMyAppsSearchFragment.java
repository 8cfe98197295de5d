package com.velnevio.mydefaultpname.janus.apps;

import app.fragment.JanusFragment;
import app.sync.queue.OrmDataStore;

/**
 * The search in the user's own apps. Besides the Janus fragment fields it takes the two stored
 * tables it searches: primaryStore (table kind 26) and secondaryStore (table kind 9).
 */
public class JanusMyAppsSearchFragment extends JanusFragment {

    public OrmDataStore primaryStore;
    public OrmDataStore secondaryStore;
}
