/*
 * Routes values emitted to an RxJava Consumer to one of several targets chosen by kind, casting
 * both target and value to the types that branch expects. A mismatch throws ClassCastException.
 * Kind 0 takes a Boolean, 1 a Tag, 2 a Resource and 3 an AppUser, and every other kind takes a
 * ChatAccessTokenResponse.
 */
package com.velnevio.mydefaultpname.appusers.ui

import android.view.View

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeViewModel
import com.velnevio.mydefaultpname.chat.contacts.ChatContactsActivity
import com.velnevio.mydefaultpname.chat.ChatSupport
import com.velnevio.mydefaultpname.json.model.ChatAccessTokenResponse
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import io.reactivex.rxjava3.functions.Consumer

import viewstate.Resource

class EventConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val value = t as Boolean
                val target = target as AppUserDetailsActivity
                if (value) {
                    // appUser!! throws NullPointerException if the activity has no user set.
                    ChatSupport.createTeamChannel(target, target.appUser!!)
                } else {
                    target.showProgressDialog(null, target.getString(R.string.updating_chat_data))
                }
            }
            1 -> {
                val value = t as Tag
                val leadActionsActivity = target as LeadActionsActivity
                // Toggles membership, relying on Tag equality: a tag already present is removed,
                // and any other tag is added.
                if (leadActionsActivity.selectedTags.contains(value)) {
                    leadActionsActivity.selectedTags.remove(value)
                } else {
                    leadActionsActivity.selectedTags.add(value)
                }
                // The save button shows only while at least one tag is selected, so removing the
                // last tag hides it with GONE and frees its space.
                if (leadActionsActivity.selectedTags.isNotEmpty()) {
                    leadActionsActivity.saveButton.visibility = View.VISIBLE
                } else {
                    leadActionsActivity.saveButton.visibility = View.GONE
                }
            }
            2 -> (target as LmsHomeViewModel).screenData.k(t as Resource)
            3 -> {
                ChatSupport.createTeamChannel(target as ChatContactsActivity, t as AppUser)
            }
            else -> {
                // Any kind outside 0 to 3 lands here, and both conference and accessToken must be
                // non-null or !! throws.
                val tokenResponse = t as ChatAccessTokenResponse
                val conference = (target as RetrieveEventInfoRxWorkService).conference!!
                ChatSupport.setupChatListeners(tokenResponse.accessToken!!, conference)
            }
        }
    
    }
}
