package feed.ui;

/** The filter a feed list is narrowed by: the chosen filter's tag and the typed query. */
public final class FilterState {

    public String selectedFilter;

    public String searchQuery;
}
