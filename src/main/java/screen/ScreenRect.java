package screen;

/**
 * A touch area on the home menu image, given as its horizontal span (x1 to x2) and its vertical
 * span (y1 to y2) in image pixels. An all-zero area matches no touch.
 */
public final class ScreenRect {

	public final float x1;
	public final float x2;
	public final float y1;
	public final float y2;

	public ScreenRect(float x1, float x2, float y1, float y2) {
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
	}

	public boolean contains(float x, float y) {
		return x2 > x1 && y2 > y1 && x >= x1 && x <= x2 && y >= y1 && y <= y2;
	}
}
