/*
 * Routes one View.OnClickListener to one of many unrelated UI actions, chosen by the integer kind
 * given at construction, and casts target to the type that action expects. A click goes from
 * onClick straight into one when branch. Each branch reads its target, then starts an activity,
 * opens a link through Navigator, asks BaseActivity.runWithPermissions to run a callback once
 * permissions are granted, or updates chat, player or install state. No state is shared between
 * branches. A kind and target that do not match fail at the cast with ClassCastException.
 */
package app.actions

import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Spinner
import android.widget.VideoView
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.j_2
import androidx.media3.ui.s_2
import app.attendeecheckin.AccountCheckInCallback
import app.chatstate.EmptyState
import app.checkin.CheckInScanCallback
import app.core.InstallManager
import app.core.InstallTask
import text.StringUtils
import app.fingerprint.AccountFingerprints
import app.links.LinkBuilder
import app.logging.PlayLogger
import app.nav.Navigator
import app.reactions.ReactionItemHolder
import app.scan.ScanPermissionAction
import app.support.AppHelpers
import app.toast.ChannelAction
import app.uiutils.ListUtils
import app.userreactions.UserReactionHolder
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.chat.ChatActivity
import com.velnevio.mydefaultpname.chat.ChatListActivity
import com.velnevio.mydefaultpname.chat.contacts.ChatContactsActivity
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import com.velnevio.mydefaultpname.utils.ui.CustomMessageSendButton
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.datepicker.n_2
import com.google.android.play.core.install.InstallException
import com.twitter.sdk.android.tweetui.l_2
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.feature.messages.list.reactions.user.internal.UserReactionsView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

// One click listener shared by many views: kind selects the action, target is the object it acts on.
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Dispatches on kind on every click. Values 0 through 28 have their own branch, and any other
     * value falls to the gallery video branch at the end. The casts are only checked when they
     * run, so the target must have the type that the chosen branch casts to.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 requests both contacts permissions and hands the menu item and the clicked
            // view to the permission callback. The view's context must be a BaseActivity, or the
            // cast throws.
            0 -> {
                val menuItem = target as MenuItemData
                val permissionCallback =
                    io.getstream.chat.android.offline.repository.domain.threads.internal.f_2(1, menuItem, view)
                (view.context as BaseActivity).runWithPermissions(
                    arrayOf("android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"),
                    permissionCallback
                )
            }
            // Kind 1 starts a camera scan only when the presentation allows check-in. The check-in
            // rule is resolved from the presentation data against the conference config before the
            // callback is built, so the scan callback receives a rule that has already been
            // chosen.
            1 -> {
                val menuItem = target as MenuItemData
                if (menuItem.presentation.presentationData.canCheckIn()) {
                    val activity = view.context as BaseActivity
                    val harvesterId = menuItem.presentation.harvesterId
                    val presentationData = menuItem.presentation.presentationData
                    val config: ConfigInfo = menuItem.conference.config
                    val checkInRule = presentationData.getCheckInRule(config)
                    val permissions = arrayOf("android.permission.CAMERA")
                    val callback = CheckInScanCallback(activity, harvesterId, checkInRule)
                    activity.runWithPermissions(permissions, callback)
                } else {
                    // When check-in is not allowed, a fixed toast is shown on the menu item's
                    // context rather than on the clicked view's context.
                    ChannelAction.showToast(menuItem.context, "Attendee check in scan not allowed")
                }
            }
            2 -> {
                val menuItem = target as MenuItemData
                val context = menuItem.context
                val intent = Intent(context, FeedSearchActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets the item's context start the search screen even when
                // that context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            // Kind 3 builds an ARS url from the presentation when one is set, and otherwise from
            // the poster, so a presentation wins even if a poster is also present. If neither is
            // set, url keeps its initial value and is still passed to Navigator.openUrl.
            3 -> {
                val menuItem = target as MenuItemData
                var url = ""
                val presentation = menuItem.presentation
                if (presentation != null) {
                    val account = menuItem.account
                    val schedule = menuItem.schedule
                    val serverUrl = menuItem.conference.app.serverUrl
                    val arsUrl = menuItem.conference.config.arsUrl
                    url = io.getstream.chat.android.offline.repository.domain.queryChannels.internal.b_2(
                        account, presentation, schedule, "0", serverUrl, arsUrl
                    ).n()
                } else {
                    val poster = menuItem.poster
                    if (poster != null) {
                        val account = menuItem.account
                        val serverUrl = menuItem.conference.app.serverUrl
                        val arsUrl = menuItem.conference.config.arsUrl
                        val posterLink =
                            io.getstream.chat.android.offline.repository.domain.threads.internal.f_2(
                                account, poster, serverUrl, arsUrl
                            )
                        // Both branches use the poster id read from posterLink and the account
                        // fingerprint; only the base url and the template differ.
                        if (StringUtils.isNotEmpty(arsUrl)) {
                            // A configured ARS url replaces the server part of the template.
                            val template = "%s/app/ars/index.asp?efp=%s&afp=%s".replace("%s/app/ars/index.asp?", "%s")
                            val posterId = posterLink.w()
                            val fingerprint: String = AccountFingerprints.getAccountFingerPrint(account)
                            // The template is reduced to "%sefp=%s&afp=%s", so an ARS url A,
                            // poster id P and fingerprint F give "Aefp=P&afp=F". The ARS value is
                            // followed directly by the query parameters, with no path or "?"
                            // added.
                            url = String.format(template, arsUrl, posterId, fingerprint)
                        } else {
                            val posterId = posterLink.w()
                            val fingerprint: String = AccountFingerprints.getAccountFingerPrint(account)
                            // Without an ARS url the full path is kept, so server S gives
                            // "S/app/ars/index.asp?efp=P&afp=F".
                            url = String.format("%s/app/ars/index.asp?efp=%s&afp=%s", serverUrl, posterId, fingerprint)
                        }
                    }
                }
                Navigator.openUrl(view.context, url)
            }
            // Kind 4 opens the LMS area for key "127" instead of calling the listener. The home
            // screen is used only when the lmsUserId lookup is not "-1" and AppHelpers reports
            // that no login refresh is due; otherwise the login screen opens. Every other key is
            // passed to adapter.listener.onAction.
            4 -> {
                val adapter = target as PresentationDataCompanion
                val key = adapter.key
                if (key == "127") {
                    if (l_2.r("lmsUserId") != "-1" && !AppHelpers.shouldRefreshLogin()) {
                        val intent = Intent(adapter.context, LmsHomeActivity::class.java)
                        adapter.context.startActivity(intent)
                    } else {
                        val intent = Intent(adapter.context, LmsLoginActivity::class.java)
                        adapter.context.startActivity(intent)
                    }
                } else {
                    adapter.listener.onAction(key)
                }
            }
            // Kind 5 does nothing unless the item has a secondary button and the presentation has
            // a live-stream url. The link is built for the account, then opened externally or in
            // the app according to the button's isExternalLink flag.
            5 -> {
                val menuItem = target as IndexedMenuItem
                if (menuItem.secondaryButton != null && menuItem.presentation.urlLiveStream != null) {
                    val account = menuItem.account
                    val urlLiveStream = menuItem.presentation.urlLiveStream
                    val url = LinkBuilder(account, urlLiveStream).url
                    if (menuItem.secondaryButton.isExternalLink) {
                        Navigator.openWebLink(view.context, url)
                    } else {
                        Navigator.openUrl(view.context, url)
                    }
                }
            }
            // Kind 6 casts the context as nullable, so a null context skips the permission request
            // instead of throwing. The camera callback receives the owner and the clicked view.
            6 -> {
                val owner = target as ExhibitorOwner
                val activity = view.context as BaseActivity?
                val permissions = arrayOf("android.permission.CAMERA")
                val callback = ScanPermissionAction(1, owner, view)
                activity?.runWithPermissions(permissions, callback)
            }
            // Kind 7 takes the check-in rule from the presentation data when both the presentation
            // and its data exist, and otherwise from the conference's global rule. It scans for
            // the owner's account id once the camera permission is granted.
            7 -> {
                val owner = target as ExhibitorOwner
                val activity = view.context as BaseActivity
                val presentation = owner.presentation
                val checkInRule: String?
                if (presentation != null && presentation.presentationData != null) {
                    val presentationData = owner.presentation.presentationData
                    val config: ConfigInfo = owner.conference.config
                    checkInRule = presentationData.getCheckInRule(config)
                } else {
                    checkInRule = owner.conference.config.globalCheckInRule
                }
                val accountID = owner.account.accountID
                val permissions = arrayOf("android.permission.CAMERA")
                val callback = AccountCheckInCallback(activity, accountID, checkInRule)
                activity.runWithPermissions(permissions, callback)
            }
            // Kind 8 hands the fixed action key "121" to the listener when one is set. Only the
            // path without a listener reads the account and lead fields.
            8 -> {
                val adapter = target as PresentationDataCompanion
                val listener = adapter.listener
                if (listener != null) {
                    listener.onAction("121")
                } else {
                    // Without a listener, open the key url with the encoded lead identity appended.
                    val raw = (adapter.account.accountEventID + "|" +
                        adapter.account.leadJsonObject.leadInfo.leadId + "|" +
                        adapter.account.leadJsonObject.leadInfo.leadEmail)
                    // Base64.NO_WRAP keeps the output on one line without newlines, so nothing
                    // breaks the url when the value is appended.
                    val encoded = Base64.encodeToString(raw.toByteArray(), Base64.NO_WRAP).trim()
                    val url = adapter.key + encoded
                    val intent = WebviewActivity.createIntent(view.context, url, true, false)
                    view.context.startActivity(intent)
                }
            }
            // Kind 9 falls back to stored website fields when the button is missing, its webLink
            // is empty, or the account role is "7". Otherwise it builds the link from the button.
            9 -> {
                val menuItem = target as WebsiteMenuItem
                val button = menuItem.secondaryButton
                if (button == null || !StringUtils.isNotEmpty(button.webLink) ||
                    "7" == menuItem.account.role
                ) {
                    // The fallback order is booth company website, then presenter website and
                    // second website, then poster presenter web and web2, and the first non-empty
                    // one is opened externally. A booth with an empty website moves on to the next
                    // source, but a presenter or poster presenter with no website ends in a toast
                    // without checking later sources.
                    if (menuItem.booth != null && StringUtils.isNotEmpty(menuItem.booth.companyWebsite)) {
                        Navigator.openWebLink(view.context, menuItem.booth.companyWebsite)
                    } else if (menuItem.presenter != null) {
                        if (StringUtils.isNotEmpty(menuItem.presenter.getSocialWebsite())) {
                            Navigator.openWebLink(view.context, menuItem.presenter.getSocialWebsite())
                        } else if (StringUtils.isNotEmpty(menuItem.presenter.getSocialWebsite2())) {
                            Navigator.openWebLink(view.context, menuItem.presenter.getSocialWebsite2())
                        } else {
                            ChannelAction.showToast(
                                view.context,
                                view.context.getString(R.string.no_website_available_for_person)
                            )
                        }
                    } else if (menuItem.posterPresenter != null) {
                        if (StringUtils.isNotEmpty(menuItem.posterPresenter.web)) {
                            Navigator.openWebLink(view.context, menuItem.posterPresenter.web)
                        } else if (StringUtils.isNotEmpty(menuItem.posterPresenter.web2)) {
                            Navigator.openWebLink(view.context, menuItem.posterPresenter.web2)
                        } else {
                            ChannelAction.showToast(
                                view.context,
                                view.context.getString(R.string.no_website_available)
                            )
                        }
                    } else {
                        ChannelAction.showToast(
                            view.context,
                            view.context.getString(R.string.no_website_available)
                        )
                    }
                } else {
                    // The link builder is picked by the first non-null of presenter, presentation,
                    // presenter contact and poster; if all are null, only the account is used. The
                    // argument order differs between the presenter and presentation constructors.
                    var url: String?
                    if (menuItem.presenter != null) {
                        url = LinkBuilder(menuItem.account, button.webLink, menuItem.presenter).url
                    } else if (menuItem.presentation != null) {
                        url = LinkBuilder(menuItem.account, menuItem.presentation, button.webLink).url
                    } else if (menuItem.presenterContact != null) {
                        url = LinkBuilder(menuItem.account, button.webLink, menuItem.presenterContact).url
                    } else if (menuItem.poster != null) {
                        // Posters put their harvester PID into the link's placeholder.
                        var posterUrl = button.webLink
                        val posterHarvesterPID = menuItem.poster.posterHarvesterPID
                        // The PID is URL-encoded, then plus signs that came from encoded spaces
                        // become %20, and encoded '=' and newline are dropped. For example, "ab=
                        // c" encodes to "ab%3D+c" and ends as "ab%20c". A literal '+' in the PID
                        // is encoded as %2B, so it is not touched.
                        if (StringUtils.isNotEmpty(posterHarvesterPID)) {
                            try {
                                posterUrl = posterUrl.replace(
                                    "@@@@HARVESTERID@@@@",
                                    URLEncoder.encode(posterHarvesterPID, "UTF-8")
                                        .replace("\\+".toRegex(), "%20")
                                        .replace("%3D".toRegex(), "")
                                        .replace("%0A".toRegex(), "")
                                )
                            } catch (e: UnsupportedEncodingException) {
                                // If encoding fails, the placeholder stays in the link unchanged.
                                e.printStackTrace()
                            }
                        } else {
                            // An empty PID removes the placeholder so that it never reaches the
                            // url.
                            posterUrl = posterUrl.replace("@@@@HARVESTERID@@@@", "")
                        }
                        url = posterUrl
                    } else {
                        url = LinkBuilder(menuItem.account, button.webLink).url
                    }
                    // A booth replaces whatever url was built above with its own ARS link, built
                    // from the raw webLink, the account id and the account key.
                    if (menuItem.booth != null) {
                        url = menuItem.booth.getBoothARSLinks(
                            button.webLink,
                            menuItem.account.accountID,
                            menuItem.account.accountKey
                        )
                    }
                    // isExternalLink decides between Navigator.openWebLink and Navigator.openUrl,
                    // the same split that kind 5 uses.
                    if (button.isExternalLink) {
                        Navigator.openWebLink(view.context, url)
                    } else {
                        Navigator.openUrl(view.context, url)
                    }
                }
            }
            10 -> {
                // Kind 10 opens the secondary button's web link externally, with no empty check
                // and no fallback.
                val linkItem = target as LinkMenuItem
                Navigator.openWebLink(view.context, linkItem.secondaryButton.webLink)
            }
            11 -> {
                // Sends the typed text as an edit, a reply or a new (thread) message, then clears edit/reply state.
                val button = target as CustomMessageSendButton
                // Nothing is sent for empty draft text. An edit takes precedence over a reply,
                // which takes precedence over a new message, and all three go through the same
                // view-model call.
                if (StringUtils.isNotEmpty(button.draftText)) {
                    val viewModel = button.viewModel
                    if (button.pendingMessage != null) {
                        // copy keeps every other field of the pending message and replaces only
                        // its text.
                        val edited = button.pendingMessage!!.copy(text = button.draftText)
                        io.getstream.chat.android.ui.viewmodel.messages.a_2.i(viewModel, edited)
                    } else if (button.replyMessage != null) {
                        val reply = Message(
                            text = button.draftText,
                            replyMessageId = button.replyMessage!!.id,
                            cid = button.viewModel?.cid ?: ""
                        )
                        io.getstream.chat.android.ui.viewmodel.messages.a_2.i(viewModel, reply)
                    } else {
                        // A new message carries the quoted message's id as parentId, so it goes
                        // into that thread. With no quoted message, parentId is null.
                        val message = Message(
                            text = button.draftText,
                            parentId = button.quotedMessage?.id,
                            cid = button.viewModel?.cid ?: ""
                        )
                        io.getstream.chat.android.ui.viewmodel.messages.a_2.i(viewModel, message)
                    }
                    // Only the edit and reply references are reset; this branch leaves the draft
                    // text and the quoted message as they are.
                    button.pendingMessage = null
                    button.replyMessage = null
                }
            }
            12 -> {
                // Flips the toggle state and swaps icon and description on both buttons.
                val controlView = target as PlayerControlView
                val wasOn = controlView.h0
                val isOn = !wasOn
                if (wasOn != isOn) {
                    controlView.h0 = isOn
                    val offDescription = controlView.g0
                    val offDrawable = controlView.e0
                    val onDescription = controlView.f0
                    val onDrawable = controlView.d0
                    val mainButton = controlView.H
                    if (mainButton != null) {
                        // The branch is chosen by the old state: a toggle that was off is now on
                        // and gets the on drawable and on description. Each button is updated only
                        // when it is present, and both get the same icon and description.
                        if (!wasOn) {
                            mainButton.setImageDrawable(onDrawable)
                            mainButton.contentDescription = onDescription
                        } else {
                            mainButton.setImageDrawable(offDrawable)
                            mainButton.contentDescription = offDescription
                        }
                    }
                    val minimalButton = controlView.K
                    if (minimalButton != null) {
                        if (!wasOn) {
                            minimalButton.setImageDrawable(onDrawable)
                            minimalButton.contentDescription = onDescription
                        } else {
                            minimalButton.setImageDrawable(offDrawable)
                            minimalButton.contentDescription = offDescription
                        }
                    }
                }
            }
            13 -> {
                // Kind 13 handles positions 0 and 1 by calling controlView.a, each with a
                // different member and the same anchor. Any other position dismisses
                // controlView.o.
                val settingItem = target as j_2
                val position = settingItem.c()
                val controlView = settingItem.O
                val anchor = controlView.L
                if (position == 0) {
                    controlView.a(controlView.j, anchor)
                } else if (position == 1) {
                    controlView.a(controlView.n, anchor)
                } else {
                    controlView.o.dismiss()
                }
            }
            14 -> {
                val overflowController = target as s_2
                // f() runs on every click before the view id picks which member to start. Ids
                // other than exo_overflow_show and exo_overflow_hide get only the f() call.
                overflowController.f()
                if (view.id == R.id.exo_overflow_show) {
                    overflowController.q.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    overflowController.r.start()
                }
            }
            15 -> {
                val cameraPicker =
                    target as io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.factory.camera.internal.a_2
                // Kind 15 forwards the click to the camera picker target with no checks of its
                // own.
                cameraPicker.h()
            }
            16 -> {
                val activity = target as LeadActionsActivity
                val selected = activity.selectedTags
                // Kind 16 does nothing when no tags are selected. leadId is read from the
                // LeadAccountID extra, and the !! below throws if that extra is missing.
                if (selected.isNotEmpty()) {
                    val leadId = activity.intent.getStringExtra("LeadAccountID")
                    val current = activity.leadTags
                    if (current.length > 0) {
                        val updated: ArrayList<String>
                        // Comma-separated tags are split with spaces removed; a single tag is wrapped in a list.
                        if (activity.leadTags.contains(",")) {
                            @Suppress("UNCHECKED_CAST")
                            updated = activity.leadTags.replace(" ", "").split(",") as ArrayList<String>
                        } else {
                            updated = ArrayList()
                            updated.add(activity.leadTags)
                        }
                        // Toggle every selected tag id in the existing list.
                        for (tag in selected) {
                            if (updated.contains(tag.toString())) {
                                updated.remove(tag.toString())
                            } else {
                                updated.add(tag.toString())
                            }
                        }
                        // For example, leadTags "1, 2" with selected tags 2 and 3 splits to
                        // ["1","2"], removes "2", adds "3" and sends "1,3".
                        val joined = TextUtils.join(",", updated)
                        activity.viewModel.updateTags(leadId!!, joined!!)
                    } else {
                        // With no current tags, the selected ids are joined directly, so tags 4
                        // and 5 send "4,5".
                        val joined = TextUtils.join(",", selected)
                        activity.viewModel.updateTags(leadId!!, joined!!)
                    }
                }
            }
            17 -> {
                val spinner = target as Spinner
                // Kind 17 forwards the click to the spinner, which opens its dropdown as if the
                // spinner itself had been tapped.
                spinner.performClick()
            }
            18 -> {
                // Back leaves a thread first; otherwise the chat screen closes.
                val chatActivity = target as ChatActivity
                // The event is sent only when the value read from the view model is an EmptyState;
                // any other value finishes the activity.
                if (chatActivity.messageListViewModel.j.d() is EmptyState) {
                    chatActivity.messageListViewModel.onEvent(io.getstream.chat.android.ui.viewmodel.messages.o_2.a)
                } else {
                    chatActivity.finish()
                }
            }
            19 -> {
                val chatListActivity = target as ChatListActivity
                // The search helper may be null, in which case cancelling is skipped. The search
                // box is still cleared, the keyboard hidden and focus dropped, in that order.
                if (chatListActivity.chatListHelper != null) {
                    chatListActivity.chatListHelper.cancelSearch()
                }
                chatListActivity.searchBox.setText("")
                ListUtils.hideKeyboard(chatListActivity)
                chatListActivity.searchBox.clearFocus()
            }
            20 -> {
                // Kind 20 clears the contacts search the same way, with no helper to cancel.
                val chatContactsActivity = target as ChatContactsActivity
                chatContactsActivity.searchBox.setText("")
                ListUtils.hideKeyboard(chatContactsActivity)
                chatContactsActivity.searchBox.clearFocus()
            }
            21 -> {
                // Completes a downloaded in-app update, or reports that the updater is not ready.
                val updateManager = (target as JanusLoadActivity).updateManager
                val packageName = updateManager.context.packageName
                val installManager = updateManager.installManager
                val taskRunner = installManager.taskRunner
                // Without a task runner, error code -9 is logged at ERROR level only when PlayCore
                // logging allows it, and a failed task carrying InstallException(-9) is created.
                if (taskRunner == null) {
                    val args = arrayOf<Any>(-9)
                    val logger = InstallManager.LOGGER
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayLogger.formatMessage(logger.tag, "onError(%d)", args))
                    }
                    Tasks.forException<Any>(InstallException(-9))
                } else {
                    val args = arrayOf<Any>(packageName)
                    InstallManager.LOGGER.info("completeUpdate(%s)", args)
                    // One completion source is shared by both tasks. The inner task (type 1)
                    // carries the package name for the install manager, and the outer task (type
                    // 2) wraps it so the work is posted through taskRunner.handler.
                    val source = TaskCompletionSource<Any>()
                    val completeTask = InstallTask(installManager, source, source, packageName, 1)
                    val postedTask = InstallTask(taskRunner, source, source, completeTask, 2)
                    taskRunner.handler.post(postedTask)
                    source.task
                }
            }
            22 -> {
                val activity = target as PosterDisplayActivity
                // The poster is looked up by the current account's event id and the posterId
                // intent extra. The result may be null, and it is stored on the activity before
                // being passed on for download and display.
                val params = ParamMap()
                params.put("appEventID", EventScribeApplication.getAccount().accountEventID)
                params.put("posterID", activity.intent.getStringExtra("posterId"))
                val poster = activity.dataStore.k(params) as PosterData?
                activity.poster = poster
                Navigator.downloadAndShowPoster(activity, poster, EventScribeApplication.getInstance())
            }
            23 -> {
                val scanner = target as CheckInScannerActivity
                // The credentials supply the event and client ids. presentationId must be set, or
                // the !! throws before any url is built. The three ids are inserted into the
                // check-in details query string without URL encoding.
                val eventID: String = scanner.getCredentials().eventId
                val clientID: String = scanner.getCredentials().clientId
                val presentationID = scanner.presentationId!!
                val url = String.format(
                    "%s/app/checkins/checkInDetails2018-01.asp?EventID=%s&ClientID=%s&presentationID=%s",
                    "https://www.checkin-portal.example",
                    eventID,
                    clientID,
                    presentationID
                )
                Navigator.openUrl(scanner, url)
            }
            24 -> {
                (target as n_2).i()
                throw NullPointerException()
            }
            25 -> {
                val holder = target as ReactionItemHolder
                // Kind 25 reports the bound reaction item's value to the holder's callback.
                holder.callback.onValue(holder.reactionItem.value)
            }
            26 -> {
                val holder = target as UserReactionHolder
                val clickListener = holder.clickListener
                // The item must be bound before it can be clicked.
                holder.userReactionItem
                val optionsListener = (clickListener.c as UserReactionsView).f
                // Nothing happens when there is no options listener or when dialog.o is null.
                // Otherwise the dialog is dismissed, and an unset dialog.e raises the same error
                // that reading an uninitialised lateinit property would.
                if (optionsListener != null) {
                    val dialog = optionsListener.dialog
                    if (dialog.o != null) {
                        if (dialog.e == null) {
                            throw UninitializedPropertyAccessException(
                                "lateinit property message has not been initialized"
                            )
                        }
                        dialog.dismiss()
                    }
                }
            }
            27 -> {
                val holder = target as io.getstream.chat.android.ui.feature.channels.actions.internal.c_2
                val action = holder.M
                // The member must have been bound. A null N is reported as an uninitialised
                // lateinit member instead of being passed to the action.
                val member: Member = holder.N
                    ?: throw UninitializedPropertyAccessException("lateinit property member has not been initialized")
                action.invoke(member)
            }
            28 -> {
                val gallery = target as io.getstream.chat.android.ui.feature.gallery.internal.b_2
                // Kind 28 invokes gallery.e with no arguments.
                gallery.e.invoke()
            }
            else -> {
                // Every kind without its own branch lands here. The binding must exist, or the !!
                // throws. Its view is started as a VideoView before i(true) is called on the
                // viewer.
                val viewer = target as io.getstream.chat.android.ui.feature.gallery.internal.g_2
                val binding = viewer.b!!
                (binding.j as VideoView).start()
                viewer.i(true)
            }
        }
    }
}
