/*
 * Holds a row's cached views and the group position they were inflated for.
 */
package app.search;

import chat.ui.binding.SkeletonBinding;

public final class RowTag {
	public SkeletonBinding holder;
	public int position;
}
