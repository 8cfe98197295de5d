package filters;

import java.util.List;

/** Filters a list of posters by a search query. */
public interface PosterFilter {
    List<Object> filter(List<Object> posterList, CharSequence query);
}
