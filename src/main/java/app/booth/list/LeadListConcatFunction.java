package app.booth.list;

import com.velnevio.mydefaultpname.booths.BoothData;

/** Map event: a booth's bookmark changed (the map redraws it as favourite or not). */
public final class LeadListConcatFunction {
	/** The booth concerned. */
	public BoothData booth;

	public LeadListConcatFunction() {
	}

	public LeadListConcatFunction(BoothData booth) {
		this.booth = booth;
	}
}
