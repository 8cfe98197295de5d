package app.booth.list;

import java.util.List;

/** Map event: the booth list is ready; its booths (BoothData) are drawn on the map. */
public final class SlidesClickListener {
	public List booths;
}
