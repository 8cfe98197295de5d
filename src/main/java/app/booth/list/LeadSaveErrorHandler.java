package app.booth.list;

import com.velnevio.mydefaultpname.booths.BoothData;

/** Map event: a booth's visited flag changed (the map redraws it as visited or not). */
public final class LeadSaveErrorHandler {
	/** The booth concerned. */
	public BoothData booth;

	public LeadSaveErrorHandler() {
	}

	public LeadSaveErrorHandler(BoothData booth) {
		this.booth = booth;
	}
}
