package com.bumptech.glide.load.data

/** A fetcher of some data type. */
typealias e_2 = DataFetcher<*>
