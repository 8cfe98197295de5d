package com.velnevio.mydefaultpname.janus;

import app.fragment.JanusFragment;

/** The event finder's search for events; takes the injected fields of every Janus fragment. */
public class JanusFindEventsFragment extends JanusFragment {
}
