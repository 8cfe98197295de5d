package app.adapters

import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

// Short library member names used by TaggedDelegate, given to the library classes.

/** The button's own layout height (MATCH_PARENT -1, WRAP_CONTENT -2, or a size). */
val ExtendedFloatingActionButton.U: Int
    get() = layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT

/** The button's start padding. */
val ExtendedFloatingActionButton.N: Int
    get() = paddingStart

/** The button's end padding. */
val ExtendedFloatingActionButton.O: Int
    get() = paddingEnd

/** Where the fetcher's data comes from. */
fun DataFetcher<*>.c(): DataSource = dataSource
