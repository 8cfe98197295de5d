package schedule

import com.velnevio.mydefaultpname.actionbar.fragments.ContactIndexFragment

/** The messages list; like the schedule it shows a modal LoadingDialog while it loads. */
abstract class MessagesBadgeClickListener : ContactIndexFragment()
