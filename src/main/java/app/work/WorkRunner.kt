package app.work

import androidx.work.impl.utils.futures.b_2

/** Runs one piece of work; resultFuture gets the worker's result, or is cancelled with it. */
class WorkRunner(@JvmField val resultFuture: b_2)
