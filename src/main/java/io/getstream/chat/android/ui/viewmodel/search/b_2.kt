package io.getstream.chat.android.ui.viewmodel.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Filters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The message search behind the channel list's search box: c holds the search state, h the
 * search running now (null when none), and g() searches the connected user's channels for the
 * query in c.
 */
class b_2 : ViewModel() {
    @JvmField
    val c = MutableLiveData(a_2("", false, emptyList(), false, false))

    @JvmField
    var h: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun g() {
        val query = c.value?.query ?: return
        h?.cancel()
        h = scope.launch {
            val client = ChatClient.instance()
            val me = client.currentUser
            val found = if (me == null) null
            else client.searchMessages(Filters.`in`("members", listOf(me.id)), query).execute().getOrNull()
            if (!isActive) return@launch
            c.postValue(a_2(query, false, found ?: emptyList(), false, false))
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
