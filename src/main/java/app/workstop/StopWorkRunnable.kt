package app.workstop

import androidx.work.impl.WorkLauncher

/** Stops work through launcher, the scheduler's entry point to the work processor. */
class StopWorkRunnable(@JvmField val launcher: WorkLauncher)
