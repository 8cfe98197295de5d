package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import images.ImageLoader;
import widgets.LoadingDialog;

/**
 * A list screen whose items load in the background (FragmentAsyncTask 1) and that can show a side
 * index of its sections (the adapter is a SectionIndexer and an IndexedAdapter). Its layout holds
 * R.id.loading, android.R.id.list and, with a side index, R.id.sideIndexHolder, R.id.sideIndex,
 * R.id.tvSizerHeight and R.id.tvSizerWidth.
 */
public abstract class ContactIndexFragment extends Fragment {

    /** Point of the side index last touched or scrolled to (relative to the index). */
    public static float sideIndexX;
    public static float sideIndexY;

    public ImageLoader imageHelper;

    /** List state to restore once after the next load. */
    public Parcelable listState;

    public boolean showSideIndex;

    /** Sections of the side index after the last load. */
    public int sectionCount;

    public View sideIndexHolder;

    /** Dialog shown while the schedule and messages screens load. */
    public LoadingDialog loadingDialog;

    /** Loads the items matching filter (null: all); runs off the main thread. */
    public abstract List<?> loadItems(CharSequence filter);

    /** Shows loaded items. */
    public abstract void setItems(List<?> items);

    public abstract ListView getItemListView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageHelper = new ImageLoader(requireContext());
    }

    /** (Re)loads the list in the background. */
    public void load(CharSequence filter) {
        new FragmentAsyncTask(this, 1).execute((Object[]) new CharSequence[] {filter});
    }

    public ListAdapter getAdapter() {
        return getItemListView().getAdapter();
    }

    public ListAdapter getIndexAdapter() {
        return getAdapter();
    }

    public ListView getContactList() {
        return getItemListView();
    }

    public boolean hasSideIndex() {
        return showSideIndex;
    }

    public int getIndexItemCount() {
        return sectionCount;
    }

    public View findView(int id) {
        return requireView().findViewById(id);
    }

    public View findViewInLayout(int id) {
        return findView(id);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getView() != null) {
            outState.putParcelable("listState", getItemListView().onSaveInstanceState());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable("listState");
        }
    }
}
