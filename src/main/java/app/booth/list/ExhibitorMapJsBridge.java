/*
 * Exposes five methods to the map page's scripts. processHTML and logMessage write text to
 * standard output. showMap, invalidate and boothSelected pass a new SponsorImageLoadListener,
 * PostersClickListener or DataSyncClickListener to dr.e_2.c().f.
 */
package app.booth.list;

import android.webkit.JavascriptInterface;

public final class ExhibitorMapJsBridge {

    @JavascriptInterface
    public final void processHTML(String html) {
        // Prints the HTML in 1000-character pieces; a 2500-character string gives the chunks
        // 0–1000, 1000–2000 and 2000–2500.
        int lastChunk = html.length() / 1000;

        for (int i = 0; i <= lastChunk; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            if (end > html.length())
                end = html.length();
            String chunk = html.substring(start, end);
            System.out.println(chunk);
        }

    }

    @JavascriptInterface
    public final void showMap() {
		dr.e_2.c().f(new SponsorImageLoadListener());
	}

    @JavascriptInterface
    public final void invalidate() {
		dr.e_2.c().f(new PostersClickListener());
	}

    @JavascriptInterface
    public final void logMessage(String message) {
		System.out.println(message);
	}

    @JavascriptInterface
    public final void boothSelected(String selected) {
		dr.e_2 bus = dr.e_2.c();
		DataSyncClickListener event = new DataSyncClickListener();
		event.boothId = selected;
		bus.f(event);
	}

}
