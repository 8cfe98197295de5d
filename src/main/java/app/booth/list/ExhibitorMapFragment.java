/*
 * Shows the exhibitor floor map inside a WebView running a bundled HTML page, and drives that page
 * by loading javascript: URLs. onCreateView either loads the page at once with the cached map
 * image, leaving setup to ExhibitorMapWebViewClient, or first requests the image. Booth rectangles
 * later reach the page in JSON batches from loadBoothCoordinates. The dr.k_2-annotated handlers
 * take the types that ExhibitorMapJsBridge and the booth action classes pass to dr.e_2.c().f; each
 * updates the page and then calls runPendingTask. The client and the handlers share state through
 * the public fields mapView, pendingBooths, dataReady, coordsLoaded and mapLoadTask.
 */
package app.booth.list;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.actionbar.fragments.BaseFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothData;

import app.dialogs.DismissClickListener;
import app.dispatch3.MultiDispatcher;
import cache.FileCache;
import text.StringUtils;
import app.widgets.LoadingDialog;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Shows exhibitor booths and map.
 */
public class ExhibitorMapFragment extends BaseFragment {

	public WebView mapView = null;
	/**
	 * The WebView client overwrites this with its own query result, and the SlidesClickListener
	 * handler stores its list here while dataReady is still false.
	 */
	public List pendingBooths = null;
	/**
	 * Set by ExhibitorMapWebViewClient.onPageFinished when its own booth query comes back null or
	 * empty. While it is false, the SlidesClickListener handler stores booths instead of sending
	 * them.
	 */
	public volatile boolean dataReady = false;
	/**
	 * Lets only the first SlidesClickListener after each onCreateView act. It is reset in
	 * onCreateView because the retained instance outlives its views.
	 */
	public boolean coordsLoaded = false;

	/**
	 * Null until the SponsorImageLoadListener handler sets it; runPendingTask and the client's
	 * onScaleChanged call its b() only when it is set.
	 */
	public androidx.media.j_2 mapLoadTask = null;
	/**
	 * Receives an empty message 3000 ms after the final coordinate batch is sent.
	 */
	public final androidx.media.j_2 reloadHandler
            = new androidx.media.j_2(this, 3);

	public ExhibitorMapFragment() {
		// The instance is retained across configuration changes, so the fields above keep their
		// values while views are rebuilt.
		setRetainInstance(true);
	}

	@Override
    public final String getFragmentName() {
		return FragmentType.EXHIBITOR_MAP.getName();
	}

	@Override
    public final int getLayoutResource() {
		return R.layout.exhibitor_map_frag;
	}

	@Override
    public final void setupViews() {
	}

	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		coordsLoaded = false;



		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		mapView = (WebView) v.findViewById(R.id.map);

		// Enable JS
		mapView.getSettings().setJavaScriptEnabled(true);
		mapView.addJavascriptInterface(new ExhibitorMapJsBridge(),
                "ExhibitorMapFunction");


		// Allow file access
		mapView.getSettings().setAllowFileAccess(true);
		
		// allow zoom
		mapView.getSettings().setBuiltInZoomControls(true);
		// hide the on-screen zoom controls
		mapView.getSettings().setDisplayZoomControls(false);
		
		mapView.getSettings().setTextZoom(50);
		mapView.getSettings().setSupportZoom(true);
		mapView.getSettings().setUseWideViewPort(true);
		mapView.getSettings().setLoadWithOverviewMode(true);
		mapView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mapView.clearCache(true);

		mapView.setInitialScale(1);
		
		// Transparent map load
		mapView.setBackgroundColor(0);

		mapView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		
		mapView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		if (StringUtils.isEmpty(getEventInfo().getConfig().getExMapImage())) {
			v.findViewById(R.id.loading).setVisibility(View.GONE);
		} else {
			
			v.findViewById(R.id.loading).setVisibility(View.GONE);
			
			final String message = getString(R.string.refresh_schedule_message);
			
			// A dialog still showing is dismissed before progressDialog is replaced, so it is not
			// left open with no reference to it.
			Dialog current = progressDialog;
			if (current != null && current.isShowing()) {
				progressDialog.dismiss();
			}
			
			progressDialog = new LoadingDialog(getContext(),message);
			progressDialog.show();
			
			final File mapImage = FileCache.getCachedFile(getEventInfo().getConfig().getExMapImage());
				
			// When FileCache has no file for the URL, the image is requested through imageLoading
			// with a MultiDispatcher instead of loading the page now.
			if (mapImage == null) {
				
					final String loadImageURL = getEventInfo().getConfig().getExMapImage();

					final MultiDispatcher d
                            = new MultiDispatcher(this, 27);
					
					// Try to get image bitmap
					imageLoading.loader.loadImage(
                            loadImageURL,
                            imageLoading.options,
                            d
                    );
					
			} else {

					mapView.clearCache(true);
					
					// Load map view
					mapView.loadUrl("file:///android_asset/exhibitor_map.html");


					// Script loading listener
					mapView.setWebViewClient(new ExhibitorMapWebViewClient(
                            ExhibitorMapFragment.this,
                            mapImage
                    ));
				
			}
		}
		
		return v;
	}

	@Override
    public final void onDestroy() {
		super.onDestroy();
		
		// Clears the task's b field, which the SponsorImageLoadListener handler set to mapView, so
		// later runPendingTask calls do nothing.
		if (mapLoadTask != null) {
			mapLoadTask.b = null;
			mapLoadTask = null;
		}
	}

	/**
	 * Handles the object that ExhibitorMapJsBridge.showMap passes on: it closes the loading
	 * dialog, builds a fresh task holding mapView, shows the map and runs the task once.
	 */
	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SponsorImageLoadListener data) {

		Dialog current = progressDialog;
		if (current != null && current.isShowing()) {
			progressDialog.dismiss();
		}
		
		androidx.media.j_2 task = new androidx.media.j_2();
		
		task.b = mapView;
		mapLoadTask = task;

		// Show map upon bitmap retrieval
		mapView.setVisibility(View.VISIBLE);
		runPendingTask();
		
	}
	
	/**
	 * Every page-updating handler ends with this call; it does nothing until a task has been set.
	 */
	public final void runPendingTask() {
		if (mapLoadTask != null) {
			mapLoadTask.b();
		}
	}

	/**
	 * Calls exhibitor map function to load coordinates
	 * 
	 * @param coords
	 */
	public final void loadCoords2(String coords, boolean fresh) {
		// Each batch goes to the page's loadCoords. Only the last call, with fresh true, also
		// calls setCoords and schedules the delayed reloadHandler message.
		mapView.loadUrl("javascript:loadCoords(" + jsString(coords) + ")");

		if (fresh) {
			mapView.loadUrl("javascript:setCoords()");
			
			Message msg = new Message();
			
			reloadHandler.sendMessageDelayed(msg, 3000L);
		}

	}

	private static String jsString(Object value) {
		return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
	}

	/**
	 * Sends booths to the page in batches of 40, then sends the remainder with fresh set to true,
	 * even when that remainder is an empty array.
	 */
	public final void loadBoothCoordinates(List booths) {

		JSONObject newCoord;
		JSONArray coordArray = new JSONArray();

		int dynamicCount = 0;

		Iterator<BoothData> it = booths.iterator();
		while (it.hasNext()) {
			BoothData bd = it.next();
			if (bd.getMapCoords() != null) {
				// Semicolons and commas both separate the corners, so "10;20;110;80" gives
				// top-left (10,20) and bottom-right (110,80). Parts beyond four are ignored, and
				// fewer than four leave the booth out.
				String[] coords = bd.getMapCoords().replace(';', ',')
						.split(",");
				if (coords.length >= 4) {
					try {
						newCoord = new JSONObject();
						newCoord.put("topLeftX", coords[0]);
						newCoord.put("topLeftY", coords[1]);
						newCoord.put("bottomRightX", coords[2]);
						newCoord.put("bottomRightY", coords[3]);
						newCoord.put("boothId", bd.getBoothID());
						newCoord.put("boothNum", bd.getCompanyBoothNumber());
						newCoord.put("isFav", bd.getBookmarked());

						newCoord.put("visited", bd.getVisited());
						// "|" is protected with a marker, every other non-alphanumeric character
						// is stripped, and the marker then becomes a space. So "Food & Drink|Tech"
						// gives "booths FoodDrink Tech".
						newCoord.put("catName",
								"booths "
										+ bd.getCompanyKeywords()
												.replace("|", "aaabbbaaa")
												.replaceAll("[^A-Za-z0-9]", "")
												.replace(' ', (char) 0)
												.replace("aaabbbaaa", " ")
						);

						newCoord.put(
                                "compName",
                                bd.getCompanyDisplayName(false)
                                        .replaceAll("\n", "")
                                        .replaceAll("'", "")
                                        .replaceAll("\"", "")
                        );

						if (StringUtils.isNotEmpty(bd.getBoothColor())) {
							newCoord.put("boothColor", bd.getBoothColor());
						}

						if (bd.hasLogo()) {

							final File imageFile = FileCache.getCachedFile(bd
									.getBitmapURL());

							if (imageFile != null) {
								newCoord.put("logo", imageFile.getAbsolutePath());
							}
						}

						// Keep building JSON array
						coordArray.put(newCoord);

					} catch (JSONException e) {
						// the booth is left out of the array
					}

				}

				// send the coordinates in batches of 40 until the end of the list

				dynamicCount++;
				// The count rises for every booth that has a coordinate string, including booths
				// left out for too few parts or a JSONException, so a batch can hold fewer than 40
				// objects.
				if (dynamicCount >= 40) {

					loadCoords2(coordArray.toString(), false);

					// Reset temp objects
					coordArray = new JSONArray();

					dynamicCount = 0;

				}

			}

		}

		// send the remaining coordinates
		loadCoords2(coordArray.toString(), true);

	}

	/* 
	 * JS Hooks
	 */

	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SlidesClickListener event) {
	
		// coordsLoaded is set even when the list is only stored, so a later event is ignored until
		// the view is rebuilt.
		if (!coordsLoaded) {
			coordsLoaded = true;
			if (dataReady) {
				// Load custom Coordinates first
				loadBoothCoordinates(event.booths);
			} else {
				pendingBooths = event.booths;
			}
		}
		
	}
	
	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SponsorClickListener event) {

		mapView.loadUrl("javascript:unselectCategory();");

		runPendingTask();
	}

	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CategorySelectedEvent data) {
		// The name is reduced to letters and digits in the same way as the catName tokens, so
		// "Food & Drink" is sent as '.FoodDrink'; the dialog below shows the name unchanged.
		mapView.loadUrl("javascript:categorySelected('."
				+ data.categoryName.replaceAll("[^A-Za-z0-9]", "") + "');");

		runPendingTask();
		
		String msg = "'" + data.categoryName + "' is now selected on map.";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		if (msg != null) {
			builder.setMessage(msg);
		}
		
		builder.setPositiveButton(
                getString(R.string.button_ok),
                new DismissClickListener(12)
        );
		
		final AlertDialog alert = builder.show();
		
	    //Getting the message textview of the Alertdialog
	    TextView messageText = (TextView)alert.findViewById(android.R.id.message);

	    //Setting center alignment for the message text 
	    messageText.setGravity(Gravity.CENTER);
	    
	}

	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LeadSaveErrorHandler data) {

		// toggleVisitedBooth takes id, visited, bookmarked, while the toggleFavBooth calls below
		// send bookmarked before visited.
		final String javaScriptFunction = "javascript:"
				+ "toggleVisitedBooth(" + jsString(data.booth.getBoothID())
				+ "," + jsString(data.booth.getVisited())
				+ ", " + jsString(data.booth.getBookmarked())
				+ ");";

		mapView.loadUrl(javaScriptFunction);

		runPendingTask();

	}
	
	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LeadListConcatFunction data) {

		final String javaScriptFunction = "javascript:"
				+ "toggleFavBooth(" + jsString(data.booth.getBoothID())
				+ "," + jsString(data.booth.getBookmarked())
				+ ", " + jsString(data.booth.getVisited())
				+ ");";

		mapView.loadUrl(javaScriptFunction);
		
		runPendingTask();
		
	}
	
	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LeadActionRequestFunction data) {

		final String javaScriptFunction = 
				"javascript:toggleVisitedBooth(" 
				+ jsString(data.booth.getBoothID()) + ","
				+ jsString(data.booth.getVisited()) 
				+ ", " + jsString(data.booth.getBookmarked()) + ");";

		mapView.loadUrl(javaScriptFunction);
		
		runPendingTask();
		
	}
	
	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NewsClickListener data) {

		// BoothBookmarkActions.toggleBookmark passes this type after flipping the flag.
		final String javaScriptFunction = 
				"javascript:toggleFavBooth(" 
				+ jsString(data.booth.getBoothID())
                + "," + jsString(data.booth.getBookmarked())
                + ", " + jsString(data.booth.getVisited()) + ");";

		mapView.loadUrl(javaScriptFunction);
		
		runPendingTask();
		
	}
	
	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PostersClickListener data) {
		runPendingTask();
	}

	@dr.k_2(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EvaluationClickListener data) {
		
		// WebView.zoomOut returns false once it can zoom out no further, so the loop leaves the
		// map at its minimum zoom.
		while(mapView.zoomOut()) {
			
		}
		runPendingTask();
		
		final Handler waiter = new Handler();
		waiter.postDelayed(
                new androidx.work.l_2(this,25,data,false),
                100L
        );
		
	}

}
