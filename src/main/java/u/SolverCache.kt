package u

/** Shared storage of a constraint solver run. */
class SolverCache
