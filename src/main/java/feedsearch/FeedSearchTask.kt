package feedsearch

import app.sync.queue.OrmDataStore
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.feed.FeedData
import com.velnevio.mydefaultpname.presentations.QueryBuilder

/**
 * Loads the stored activity-feed posts of an event (of one channel when one is given), newest
 * first, with what the rows show filled in: the commenter ids from commentAccounts, the comment
 * texts from commentText and the commenters from the app-user table.
 */
class FeedSearchTask(
    val feedDao: OrmDataStore?,
    val appUserDao: AppUserDao?,
    val eventId: String?,
    val channel: String?
) {

    /** The posts; an empty list without a feed store. */
    fun get(): List<FeedData> {
        val store = feedDao ?: return ArrayList()
        val query = QueryBuilder()
        query.whereEquals("appEventID", eventId)
        if (!channel.isNullOrEmpty()) {
            query.whereEquals("channel", channel)
        }
        query.orderByClause = "timeMills DESC"
        @Suppress("UNCHECKED_CAST")
        val posts = store.z(query) as List<FeedData>

        val accountIds = LinkedHashSet<String>()
        for (post in posts) {
            val ids = split(post.commentAccounts, ",")
            post.commentIds = ids
            post.comments = post.commentText?.split("@@@")?.toTypedArray() ?: arrayOf()
            accountIds.addAll(ids)
        }
        val users = HashMap<String, Any>()
        if (appUserDao != null && accountIds.isNotEmpty()) {
            val userQuery = QueryBuilder()
            userQuery.whereEquals("appEventID", eventId)
            userQuery.inList("accountID", accountIds)
            for (user in appUserDao.z(userQuery)) {
                val appUser = user as AppUser
                users[appUser.accountID] = appUser
            }
        }
        for (post in posts) {
            val commenters = HashMap<String, Any>()
            for (id in post.commentIds) {
                users[id]?.let { commenters[id] = it }
            }
            post.appUsersMap = commenters
        }
        return posts
    }

    private fun split(value: String?, separator: String): List<String> {
        if (value.isNullOrEmpty()) {
            return ArrayList()
        }
        return value.split(separator).map { it.trim() }.filter { it.isNotEmpty() }
    }
}
