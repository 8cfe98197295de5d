package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import androidx.lifecycle.LiveData
import leadmodel.LeadProfileData
import resource.Resource

// Names the lead profile screen uses for LeadProfileViewModel's members.

/** The loaded profile ([LeadProfileViewModel.profileData]). */
@Suppress("UNCHECKED_CAST")
internal val LeadProfileViewModel.leadProfile: LiveData<Resource<LeadProfileData>>
    get() = profileData as LiveData<Resource<LeadProfileData>>

/** Whether the rating was saved ([LeadProfileViewModel.saveStatus]; the save posts a Boolean). */
@Suppress("UNCHECKED_CAST")
internal val LeadProfileViewModel.ratingResult: LiveData<Resource<Boolean?>>
    get() = saveStatus as LiveData<Resource<Boolean?>>

/** Whether the notes were saved ([LeadProfileViewModel.notesStatus]; the save posts a Boolean). */
@Suppress("UNCHECKED_CAST")
internal val LeadProfileViewModel.notesResult: LiveData<Resource<Boolean?>>
    get() = notesStatus as LiveData<Resource<Boolean?>>

/** Loads the profile of the lead with this account id. */
internal fun LeadProfileViewModel.loadLead(leadAccountId: String) = getLeadProfileData(leadAccountId)

/** Reloads the profile of the lead with this account id. */
internal fun LeadProfileViewModel.loadLeadProfile(leadAccountId: String) = getLeadProfileData(leadAccountId)

/** Shows the image at url in view with these display options. */
internal fun images.ImageLoader.displayImage(view: android.widget.ImageView, url: String, options: imageoptions.ImageOptions) =
    displayWithOptions(view, url, options, null)

/** The first stored app user whose columns equal these values, or null. */
internal fun com.velnevio.mydefaultpname.appusers.AppUserDao.findOne(params: Map<String, *>): Any? = k(params)

/** The signed-in account of the menu ([app.actions.SocialMenuConfig.accountDetails]). */
internal var app.actions.SocialMenuConfig.account: com.velnevio.mydefaultpname.account.AccountDetails?
    get() = accountDetails
    set(value) {
        accountDetails = value
    }

/**
 * The owner id of the engagement link. Guess: the lead licence value the profile data carries
 * (LeadSubmissionCombiner fills leadLicense and leadIV from the event's licence settings).
 */
internal val leadmodel.LeadProfileData.ownerId: String get() = leadLicense

/** The exhibitor id of the engagement link. Guess: the licence IV value the profile data carries. */
internal val leadmodel.LeadProfileData.exhibitorId: String get() = leadIV

/** The star rating a status command carries. */
internal val welrira.SetLeadStatusCommand.rating: Int get() = statusCode

/** The local lead store of the repository (the lead retrieval repository's own store). */
internal val com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepository.leadDao: app.lead.LeadRepository
    get() = (this as com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl).leadRepository

/** A stored lead entity as the list model ([com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadMapper.leadEntity], typed). */
internal val com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadMapper.Companion.TO_LEAD:
    io.reactivex.rxjava3.functions.Function<Any?, com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead>
    get() = io.reactivex.rxjava3.functions.Function { leadEntity.apply(it!!) as com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead }

/** The combiner taking the questions as the untyped list the config lookup gives. */
internal val welrira.LeadSubmissionCombiner.COMBINE:
    io.reactivex.rxjava3.functions.BiFunction<com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead, Any, LeadProfileData>
    get() = io.reactivex.rxjava3.functions.BiFunction { lead, questions -> apply(lead, questions as List<*>) }
