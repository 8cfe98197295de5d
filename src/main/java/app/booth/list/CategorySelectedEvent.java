/*
 * Carries a category name that ExhibitorMapFragment passes to its map's categorySelected script.
 */
package app.booth.list;

public final class CategorySelectedEvent {

	public String categoryName;
	
}
