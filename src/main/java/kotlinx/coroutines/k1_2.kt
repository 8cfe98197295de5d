package kotlinx.coroutines

/** A child handle of [parent]: its Job is a child of the parent's, so cancelling the parent cancels it. */
class k1_2(@JvmField val parent: j1_2) : j1_2(Job(parent.job))
