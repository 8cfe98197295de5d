package schedule

import com.velnevio.mydefaultpname.actionbar.fragments.ContactIndexFragment

/** The schedule list; while it loads a modal LoadingDialog is shown instead of the inline spinner. */
abstract class ScheduleFragment : ContactIndexFragment()
