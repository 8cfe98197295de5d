package app.inject

import ki.b_2

/** A provider of the application graph whose value is built once and then shared. */
interface ValueProvider : b_2<Any?>
