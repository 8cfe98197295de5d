package com.bumptech.glide.load.data

/** A data fetcher whose data type is known only at run time. */
interface e_2 : DataFetcher<Any>
