package com.velnevio.mydefaultpname.chat.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao

/**
 * The people of the loaded event one can chat with (those with a chat name), sorted by name;
 * [contactsLiveData] holds the ones shown, which the search narrows.
 */
class ChatContactViewModel : ViewModel() {

    var allContacts: List<AppUser> = emptyList()

    val contactsLiveData = MutableLiveData<List<AppUser>>()

    /** Reads the event's app users from the database and shows them all. */
    fun loadContacts() {
        val eventId = EventScribeApplication.getConference()?.eventId
        @Suppress("UNCHECKED_CAST")
        val users = AppUserDao(EventScribeApplication.getAppContext()).dao.queryForEq("appEventID", eventId) as List<AppUser>
        allContacts = users.filter { !it.chatUserName.isNullOrEmpty() }.sortedBy { it.chatUserName!!.lowercase() }
        contactsLiveData.value = allContacts
    }
}
