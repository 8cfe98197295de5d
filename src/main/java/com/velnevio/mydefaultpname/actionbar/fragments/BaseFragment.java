package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * A tab fragment: shows getLayoutResource(), then lets the fragment set up its views. It receives
 * the app's bus events (dr.e_2) from creation to destruction.
 */
public abstract class BaseFragment extends Fragment {

	/** The image loader and display options the fragment loads pictures with. */
	public static final class ImageLoading {
		public final ImageLoader loader = images.ImageLoader.shared(EventScribeApplication.getAppContext());
		public final DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	public final ImageLoading imageLoading = new ImageLoading();
	/** The progress dialog the fragment shows while it loads; null when none is shown. */
	public Dialog progressDialog;

	/** The name the tab screen opens this fragment by. */
	public abstract String getFragmentName();

	public abstract int getLayoutResource();

	/** Sets up the views after the layout is shown. */
	public abstract void setupViews();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dr.e_2.c().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutResource(), container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews();
	}

	@Override
	public void onDestroy() {
		dr.e_2.c().unregister(this);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/** The loaded event. */
	public Conference getEventInfo() {
		return EventScribeApplication.getConference();
	}
}
