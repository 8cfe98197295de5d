/*
 * Once the map page has loaded, configures it through a series of javascript: calls: dimensions,
 * colors, fonts and display modes, then the map image. Finally it starts sending booth coordinates
 * through the fragment. Settings come from the fragment's event config and from
 * EventScribeApplication.getConfigInfo(). It reads and writes the fragment's mapView,
 * pendingBooths and dataReady directly, and reruns the fragment's mapLoadTask after every scale
 * change.
 */
package app.booth.list;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.presentations.ParamMap;

import app.booth.ui.BoothRepository;
import text.StringUtils;

import java.io.File;

/**
 * Configures and injects exhibitor data into the WebView after page load.
 */
public final class ExhibitorMapWebViewClient extends WebViewClient {

	public final File mapFile;

	public final ExhibitorMapFragment fragment;
	
	/**
	 * Create a mapview client
	 * @param mapFile
	 */
    public ExhibitorMapWebViewClient(ExhibitorMapFragment fragment, File mapFile) {
		this.mapFile = mapFile;
        this.fragment = fragment;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
	
		// Set initial dimensions
		final String exhibitorMapDimensions = fragment.getEventInfo().getConfig().getExMapDim();
		// The value is split on ';' or ','. Its first two parts go to setInitialDimensions
		// unquoted, so "2000;1500" becomes setInitialDimensions(2000,1500), and the value must
		// hold at least two parts.
		if (StringUtils.isNotEmpty(exhibitorMapDimensions)) {
			
			// Setup dimensions 
	        String[] dimensions = EventScribeApplication
                    .getConfigInfo()
                    .getExMapDim()
                    .replace(';', ',')
                    .split(",");
	        
	        // Load map dimensions
	        fragment.mapView.loadUrl(
                    "javascript:setInitialDimensions("
                            + dimensions[0]
                            + ","
                            + dimensions[1]
                            + ")"
            );
	        
		}
		
		// Set new Colors
        final String colorSetting  = EventScribeApplication.getConfigInfo().getExhibitorColors();
		final String defaultColors = "#4169E1,red,green,yellow";
		String[] exhibitorColors;
		
		// Only a list of exactly four comma-separated colors is used; any other count, such as
		// "blue,orange", falls back to the defaults. The floor text colors below follow the same
		// rule.
		if (StringUtils.isNotEmpty(colorSetting)) {
			exhibitorColors = colorSetting.split(",");
			if (exhibitorColors.length != 4) {
				exhibitorColors = defaultColors.split(",");
			}
		} else {
			exhibitorColors = defaultColors.split(",");
		}
		
		final String floorColorSetting  = EventScribeApplication.getConfigInfo().getExFloorTextColor();
		final String defaultFloorColors = "white,white,black,black";
		String[] floorColor;
		
		if (StringUtils.isNotEmpty(floorColorSetting)) {
			floorColor = floorColorSetting.split(",");
			if (floorColor.length != 4) {
				floorColor = defaultFloorColors.split(",");
			}
		} else {
			floorColor = defaultFloorColors.split(",");
		}
		
		final WebView mapView = fragment.mapView;
		
		// The page receives the two lists interleaved as quoted strings: exhibitor color 1, floor
		// color 1, exhibitor color 2, and so on.
		mapView.loadUrl("javascript:"
                    +"setInitialColors('"  
                    + exhibitorColors[0] 
                    +"','" 
                    + floorColor[0] 
                    +"','" 
                    + exhibitorColors[1] 
                    +"','"
                    + floorColor[1] 
                    +"','" 
                    + exhibitorColors[2]
			        +"','" 
                    + floorColor[2]
                    +"','" 
                    + exhibitorColors[3]
                    +"','" 
                    + floorColor[3] 
                    +"');"
        );
		
		final String initialFont = EventScribeApplication.getConfigInfo().getExFloorFont();
		
		// Skipped if the floor font setting is empty; throws NumberFormatException if non-numeric.
		if (StringUtils.isNotEmpty(initialFont)) {
			final int initialTextSize = Integer.parseInt(initialFont);

			mapView.loadUrl("javascript:setInitialFont(" + initialTextSize + ");");
		}
		
		if (StringUtils.isNotEmpty(fragment.getEventInfo().getConfig().getExFloorFontCo())) {
			
			final String textSizeCo = fragment.getEventInfo()
                    .getConfig()
                    .getExFloorFontCo();
			
			// This parse rejects a non-numeric value by throwing; the page receives the parsed size.
            Integer companyTextSize = Integer.parseInt(textSizeCo);
			
			mapView.loadUrl("javascript:setInitialCompanyTextSize(" + companyTextSize + ");");
			
		}
		// The logo and name modes are inserted as they are, unquoted.
		mapView.loadUrl("javascript:setInitialDisplayMode("+fragment.getEventInfo().getConfig().getExMapLogoMode()+", "+fragment.getEventInfo().getConfig().getExMapNameMode()+");");
		
		// Load map image
		mapView.loadUrl("javascript:setMap(\"file://" + mapFile.getAbsolutePath() + "\")");

		// The booth list comes from repo.z with this event's and client's ids and replaces
		// fragment.pendingBooths.
		BoothRepository repo = new BoothRepository(fragment.getContext());

        ParamMap params = new ParamMap();
        params.add("appEventID", fragment.getEventInfo().getEventId());
        params.add("appClientID", fragment.getEventInfo().getClientId());
        fragment.pendingBooths = repo.z(params);

		// Load custom Coordinates first
		if (fragment.pendingBooths != null && !fragment.pendingBooths.isEmpty()) {
            fragment.loadBoothCoordinates(fragment.pendingBooths);
		} else {
			fragment.dataReady = true;
		}

    }
	
	// On scale changed
	@Override
	public final void onScaleChanged (WebView view, float oldScale, float newScale) {
		// Every zoom change reruns the task's b(), as runPendingTask does in the fragment.
		if (fragment.mapLoadTask != null) {
            fragment.mapLoadTask.b();
		}
	}
	
}
