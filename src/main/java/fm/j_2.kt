package fm

/** A value that is shown in messages through its toString. */
interface j_2
