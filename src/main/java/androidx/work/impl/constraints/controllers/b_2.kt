package androidx.work.impl.constraints.controllers

import androidx.work.impl.constraints.ConstraintListener

/** A listener told each new state of a constraint tracker. */
typealias b_2 = ConstraintListener<Any?>
