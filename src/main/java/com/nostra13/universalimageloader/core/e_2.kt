package com.nostra13.universalimageloader.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.velnevio.mydefaultpname.team_members.TeamMember
import memberactions.MemberAction
import teamcontext.TeamContext
import teamevents.TeamListener
import kotlin.reflect.KClass

/**
 * Made with a store: a view-model provider over it, one instance per key, made by the factory
 * when absent. Made with a team member (kind 26): the action of the member's row, which tells the
 * team listener that the member was picked.
 */
class e_2 : MemberAction {

    private var provider: ViewModelProvider? = null
    private var member: TeamMember? = null
    private var kind = 0
    private var team: TeamContext? = null
    private var listener: TeamListener? = null

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        provider = ViewModelProvider(store, factory, extras)
    }

    constructor(member: TeamMember, kind: Int, team: TeamContext, listener: TeamListener) {
        this.member = member
        this.kind = kind
        this.team = team
        this.listener = listener
    }

    /** The view model kept under [key], created with the factory the first time. */
    fun v(key: String, modelClass: KClass<out ViewModel>): ViewModel = provider!!.get(key, modelClass.java)

    override fun onActionClicked() {
        listener!!.onMemberSelected(team!!, member!!)
    }

    /**
     * The three parts of an instance made with the 4-part constructor. For the poster bookmark
     * controller: c its context, e the signed-in account, f the sync queue.
     */
    @JvmField
    var c: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    /** Made under [kind] from three parts, kept in c, e and f in that order. */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.c = first
        this.kind = kind
        this.e = second
        this.f = third
    }

    private var syncService: app.sync.SyncService? = null
    private var paramQueue: app.sync.queue.OrmDataStore? = null
    private var account: com.velnevio.mydefaultpname.account.AccountDetails? = null

    /** Made with a sync service (kind 15): queues a booth's visited state for upload. */
    constructor(
        syncService: app.sync.SyncService,
        kind: Int,
        paramQueue: app.sync.queue.OrmDataStore,
        account: com.velnevio.mydefaultpname.account.AccountDetails?
    ) {
        this.syncService = syncService
        this.kind = kind
        this.paramQueue = paramQueue
        this.account = account
    }

    /** Queues [booth]'s visited flag for upload: one SyncData record, saved before its parameters. */
    fun n(booth: com.velnevio.mydefaultpname.booths.BoothData) {
        val syncData = com.velnevio.mydefaultpname.sync.SyncData()
        syncData.setDataId(booth.boothID)
        syncData.setDataType("BoothSyncable")
        val details = account!!
        val params = listOf(
            com.velnevio.mydefaultpname.sync.SyncParam(syncData, "accountID", details.accountID),
            com.velnevio.mydefaultpname.sync.SyncParam(syncData, "accountKey", details.accountKey),
            com.velnevio.mydefaultpname.sync.SyncParam(syncData, "eventId", details.accountEventID),
            com.velnevio.mydefaultpname.sync.SyncParam(syncData, "boothId", booth.boothID),
            com.velnevio.mydefaultpname.sync.SyncParam(syncData, "isVisited", booth.visited),
            // Whole seconds since the epoch.
            com.velnevio.mydefaultpname.sync.SyncParam(syncData, "date", "" + System.currentTimeMillis() / 1000L)
        )
        syncService!!.saveSyncData(syncData)
        for (param in params) {
            paramQueue!!.save(param)
        }
    }
}
