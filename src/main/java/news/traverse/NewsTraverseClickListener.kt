/*
 * Moves a NewsTraverseActivity back or forward through its items on click, changing the activity's
 * currentIndex and then asking it to show that item.
 */
package news.traverse

import android.view.View
import com.velnevio.mydefaultpname.news.NewsTraverseActivity

class NewsTraverseClickListener(private val activity: NewsTraverseActivity, private val direction: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Direction 0 steps back, and any other value steps forward.
        when(direction) {
            0 -> {
                if (activity.currentIndex > 0) {
                    activity.currentIndex--
                    activity.showItem(activity.currentIndex)
                }
            }
            else -> {
                // With 5 items a click at index 4 is ignored, and an empty list never passes this
                // check.
                if (activity.currentIndex < activity.items.size - 1) {
                    activity.currentIndex++
                    activity.showItem(activity.currentIndex)
                }
            }
        }
    }

}
