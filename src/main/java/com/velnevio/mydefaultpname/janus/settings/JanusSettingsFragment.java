package com.velnevio.mydefaultpname.janus.settings;

import android.app.ProgressDialog;
import android.os.Bundle;

import app.fragment.JanusFragment;
import app.sync.queue.OrmDataStore;

/**
 * The event finder's settings. Besides the Janus fragment fields it takes the stored tables
 * (kinds 26 and 9) whose cached content it can remove; progressDialog shows while that runs.
 */
public class JanusSettingsFragment extends JanusFragment {

    public OrmDataStore primaryStore;
    public OrmDataStore secondaryStore;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }
}
