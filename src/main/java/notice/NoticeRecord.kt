package notice

import java.lang.ref.WeakReference

/**
 * A notice waiting to be shown or on screen, with how long it stays ([duration]: -2 until
 * dismissed, -1 short, 0 long, or milliseconds) and whether its timeout is paused.
 */
class NoticeRecord(@JvmField var duration: Int, notice: Notice) {
    @JvmField
    val noticeRef: WeakReference<Notice> = WeakReference(notice)

    @JvmField
    var paused: Boolean = false
}
