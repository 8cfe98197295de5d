package app.booth.list;

import com.velnevio.mydefaultpname.booths.BoothData;

/** Map event: a booth was bookmarked from its details (the map redraws it). */
public final class NewsClickListener {
	/** The booth concerned. */
	public BoothData booth;

	public NewsClickListener() {
	}

	public NewsClickListener(BoothData booth) {
		this.booth = booth;
	}
}
