package qj

/** A value whose class name is reported. */
interface b_2
