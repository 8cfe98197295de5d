package app.booth.list;

import com.velnevio.mydefaultpname.booths.BoothData;

/** Map event: show a booth on the map (the map zooms out and scrolls to it). */
public final class EvaluationClickListener {
	/** The booth concerned. */
	public BoothData booth;

	public EvaluationClickListener() {
	}

	public EvaluationClickListener(BoothData booth) {
		this.booth = booth;
	}
}
