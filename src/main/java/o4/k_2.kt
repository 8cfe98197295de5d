package o4

import androidx.work.impl.StartStopToken

/** The token of one run of a work spec. */
typealias k_2 = StartStopToken
