package app.booth.list;

import com.velnevio.mydefaultpname.booths.BoothData;

/** Map event: a booth was marked visited from its details (the map redraws it). */
public final class LeadActionRequestFunction {
	/** The booth concerned. */
	public BoothData booth;

	public LeadActionRequestFunction() {
	}

	public LeadActionRequestFunction(BoothData booth) {
		this.booth = booth;
	}
}
