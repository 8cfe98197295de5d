/*
 * Runs one side effect picked by the integer kind, casting payload to the type that kind expects.
 * Kind 0 schedules a background sync job for one category of lead data. Kinds 1 to 4 call one
 * method on the payload or on the event dispatcher. Kinds 5 to 22 check a command or parameter
 * object and throw an Exception at the first bad field. Any other kind pushes a loading Resource
 * into a request holder's subject. A kind paired with the wrong payload type fails with a
 * ClassCastException inside run. Any exception thrown from run goes to whatever invokes the
 * action.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import android.text.TextUtils

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker.VelmeLorWorkerType
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker.VelmeLorWorkerType.LEAD_EDIT
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker.VelmeLorWorkerType.NOTES
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker.VelmeLorWorkerType.QUESTIONS
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker.VelmeLorWorkerType.RATING
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker.VelmeLorWorkerType.SCANNED_LEAD
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker.VelmeLorWorkerType.TAGS
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.container.ContainerEvent

import app.prefetch.AssetPrefetcher
import events.EventDispatcher
import welrira.AddNoteCommand
import welrira.ArchiveLeadCommand
import welrira.ClearLeadCommand
import welrira.DeleteLeadCommand
import welrira.FilterLeadsCommand
import welrira.LeadScanCommand
import welrira.RegisterDeviceCommand
import welrira.RemoveLeadCommand
import welrira.ResetLeadCommand
import welrira.SaveAnswersCommand
import welrira.SaveLeadCommand
import welrira.SetLeadStatusCommand
import welrira.SortLeadsCommand
import welrira.TagLeadCommand
import welrira.UnregisterDeviceCommand
import welrira.UpdateLeadCommand
import logging.DebugLogger
import states.GetStatesForCountryParams
import usecase.UserListParams
import resource.Resource
import leadrequest.LeadRequestHolder

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Runs one of several lead retrieval side actions or parameter checks, selected by [kind].
 */
class LeadRetrievalAction(val payload: Any, val kind: Int) : Action {
    /**
     * Each call runs exactly one branch and keeps no state between calls. For kind 0, the event
     * config and lead account are read fresh on every run.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (payload as VelmeLorWorkerType).apply {
                    // The five ids come from the application's current event config and lead
                    // account at the moment of the call. A job queued now carries the values as
                    // they are at this point, not as they are when the worker later runs.
                    val eventId = EventScribeApplication.getEventConfig().getEventID()
                    val clientId = EventScribeApplication.getEventConfig().getClientID()
                    val exhibitorId = EventScribeApplication.getLeadAccount().getLeadJsonObject().leadStaff.exhibitorId
                    val accountId = EventScribeApplication.getLeadAccount().getAccountID()
                    val staffId = EventScribeApplication.getLeadAccount().getLeadJsonObject().leadStaff.staffId


                    // All the sync branches below share this one Data object. The key names must
                    // match the names the workers read their input under. The ids are exhibitorId
                    // and staffId as ints and the other three as strings.
                    val data = Data.Builder()
                        .putString("eventId", eventId)
                        .putString("clientId", clientId)
                        .putString("accountId", accountId)
                        .putInt("exhibitorId", exhibitorId)
                        .putInt("staffId", staffId)
                        .build()

                    // With this constraint, WorkManager holds each job until a network connection
                    // is available instead of running it offline.
                    val constraintBuilder = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                    // Each worker type maps to its own worker class and its own unique work name.
                    // Syncs for different categories can therefore be pending at the same time.
                    when {
                        this == SCANNED_LEAD -> {
                            val request = OneTimeWorkRequestBuilder<LeadScannedSyncWorker>()
                                .setInputData(data)
                                .setConstraints(constraintBuilder)
                                .build()

                            // With KEEP, a request is dropped while work under the same unique
                            // name is still enqueued or running. For example, three scans in a row
                            // while offline leave one pending LeadScannedSyncWorker job, not
                            // three.
                            WorkManager.getInstance(EventScribeApplication.appContext).enqueueUniqueWork(
                                "LeadScannedSyncWorker",
                                ExistingWorkPolicy.KEEP,
                                request
                            )

                            DebugLogger.log()
                        }

                        // The rating branch, and every branch after it, repeats the scanned
                        // pattern; only the worker class and the unique name change.
                        this == RATING -> {
                            val request = OneTimeWorkRequestBuilder<LeadRatingSyncWorker>()
                                .setInputData(data)
                                .setConstraints(constraintBuilder)
                                .build()

                            WorkManager.getInstance(EventScribeApplication.appContext).enqueueUniqueWork(
                                "LeadRatingSyncWorker",
                                ExistingWorkPolicy.KEEP,
                                request
                            )

                            DebugLogger.log()
                        }

                        this == NOTES -> {
                            val request = OneTimeWorkRequestBuilder<LeadNotesSyncWorker>()
                                .setInputData(data)
                                .setConstraints(constraintBuilder)
                                .build()

                            WorkManager.getInstance(EventScribeApplication.appContext).enqueueUniqueWork(
                                "LeadNotesSyncWorker",
                                ExistingWorkPolicy.KEEP,
                                request
                            )

                            DebugLogger.log()
                        }

                        // LEAD_EDIT goes to the profile worker under the name
                        // LeadProfileSyncWorker, so the unique name does not follow the enum
                        // constant's name here.
                        this == LEAD_EDIT -> {
                            val request = OneTimeWorkRequestBuilder<LeadProfileSyncWorker>()
                                .setInputData(data)
                                .setConstraints(constraintBuilder)
                                .build()

                            WorkManager.getInstance(EventScribeApplication.appContext).enqueueUniqueWork(
                                "LeadProfileSyncWorker",
                                ExistingWorkPolicy.KEEP,
                                request
                            )

                            DebugLogger.log()
                        }

                        this == TAGS -> {
                            val request = OneTimeWorkRequestBuilder<LeadTagsSyncWorker>()
                                .setInputData(data)
                                .setConstraints(constraintBuilder)
                                .build()

                            WorkManager.getInstance(EventScribeApplication.appContext).enqueueUniqueWork(
                                "LeadTagsSyncWorker",
                                ExistingWorkPolicy.KEEP,
                                request
                            )

                            DebugLogger.log()
                        }

                        this == QUESTIONS -> {
                            val request = OneTimeWorkRequestBuilder<LeadQuestionsSyncWorker>()
                                .setInputData(data)
                                .setConstraints(constraintBuilder)
                                .build()

                            WorkManager.getInstance(EventScribeApplication.appContext).enqueueUniqueWork(
                                "LeadQuestionsSyncWorker",
                                ExistingWorkPolicy.KEEP,
                                request
                            )

                            DebugLogger.log()
                        }

                        // Any other type falls back to the scanned lead sync
                        else -> {
                            // This fallback uses the same unique name as the SCANNED_LEAD branch.
                            // Under KEEP, a fallback request and a scanned request therefore never
                            // wait in the queue side by side.
                            val request = OneTimeWorkRequestBuilder<LeadScannedSyncWorker>()
                                .setInputData(data)
                                .setConstraints(constraintBuilder)
                                .build()

                            WorkManager.getInstance(EventScribeApplication.appContext).enqueueUniqueWork(
                                "LeadScannedSyncWorker",
                                ExistingWorkPolicy.KEEP,
                                request
                            )

                            DebugLogger.log()
                        }
                    }
                }
            }

            // Kinds 1 to 3 only cast the payload and call one method on it, with no checks and no
            // return value.
            1 -> {
                (payload as LeadScannerActivity).inflateFragmentBasedOnEventMode()
            }

            2 -> {
                (payload as AssetPrefetcher).prefetchByType()
            }

            3 -> {
                (payload as BannerActivity).blob()
            }

            4 -> {
                // Kind 4 hands the payload, cast to ContainerEvent, to the process-wide dispatcher
                // instance.
                EventDispatcher.getInstance().dispatch(payload as ContainerEvent)
            }

            5 -> {
                (payload as FilterLeadsCommand).apply {
                    // The checks run in order and stop at the first failure, so the message names
                    // only the first bad field. Both null and empty values are rejected.
                    if (filterBy.isNullOrEmpty()) {
                        throw Exception("Filter Category cannot be empty")
                    }
                    if (filterText.isNullOrEmpty()) {
                        throw Exception("Selected Category name cannot be empty")
                    }
                }
            }

            6 -> {
                // Sorting needs only filterBy. Unlike kind 5, no filterText is required.
                if ((payload as SortLeadsCommand).filterBy.isNullOrEmpty()) {
                    throw Exception("Filter Category cannot be empty")
                }
            }

            7 -> {
                // Kinds 7 to 11 each check a single id field. A null or empty value throws with
                // the message given in that branch.
                if ((payload as DeleteLeadCommand).leadId.isNullOrEmpty()) {
                    throw Exception("leadAccountId cannot be empty")
                }
            }

            8 -> {
                if ((payload as ArchiveLeadCommand).leadAccountId.isNullOrEmpty()) {
                    throw Exception("Invalid lead id")
                }
            }

            9 -> {
                if ((payload as RemoveLeadCommand).leadAccountId.isNullOrEmpty()) {
                    throw Exception("leadAccountId cannot be empty")
                }
            }

            10 -> {
                if ((payload as ClearLeadCommand).leadId.isNullOrEmpty()) {
                    throw Exception("leadAccountId cannot be empty")
                }
            }

            11 -> {
                if ((payload as ResetLeadCommand).leadId.isNullOrEmpty()) {
                    throw Exception("Get Lead parameters cannot be empty")
                }
            }

            12 -> {
                (payload as RegisterDeviceCommand).apply {
                    // Registration needs both the device guid and the device name. The guid is
                    // checked first, so if both are missing only the guid error is reported.
                    if (deviceGuid.isNullOrEmpty()) {
                        throw Exception("Invalid device Guid")
                    }
                    if (deviceName.isNullOrEmpty()) {
                        throw Exception("Invalid device name")
                    }
                }
            }

            13 -> {
                (payload as LeadScanCommand).apply {
                    // A scan is accepted only when every text field is non-empty and every numeric
                    // field is above zero. For example, a scanIndex of 0 throws here even when all
                    // the text fields are set.
                    if (eventId.isNullOrEmpty()) {
                        throw Exception("Invalid eventId")
                    }
                    if (eventCode <= 0) {
                        throw Exception("Invalid exhibitorId")
                    }
                    if (accountId.isNullOrEmpty()) {
                        throw Exception("Invalid accountId")
                    }
                    if (clientCode <= 0) {
                        throw Exception("Invalid staffId")
                    }
                    if (deviceGuid.isNullOrEmpty()) {
                        throw Exception("Invalid deviceGuid")
                    }
                    if (deviceName.isNullOrEmpty()) {
                        throw Exception("Invalid deviceName")
                    }
                    // The scanIndex and scanTotal checks reject 0 as well as negative values; only
                    // 1 and above pass.
                    if (scanIndex <= 0) {
                        throw Exception("Invalid leadAccountId")
                    }
                    if (scanTotal <= 0) {
                        throw Exception("Invalid licenseId")
                    }
                    if (leadGuid.isNullOrEmpty()) {
                        throw Exception("Invalid leadGuid")
                    }
                    if (leadDateScanned.isNullOrEmpty()) {
                        throw Exception("Invalid leadDateScanned")
                    }
                }

            }

            14 -> {
                (payload as UnregisterDeviceCommand).apply {
                    // Unregistering applies the same two checks, in the same order, as registering
                    // does in kind 12.
                    if (deviceGuid.isNullOrEmpty()) {
                        throw Exception("Invalid device Guid")
                    }
                    if (deviceName.isNullOrEmpty()) {
                        throw Exception("Invalid device name")
                    }
                }
            }

            15 -> {
                (payload as SaveAnswersCommand).apply {
                    // The lead id is checked before the answers. An empty answerJson is reported
                    // only once the id is present.
                    if (leadAccountId.isNullOrEmpty()) {
                        throw Exception("Invalid lead id")
                    }
                    if (answerJson.isNullOrEmpty()) {
                        throw Exception("answerJson can not be empty")
                    }
                }
            }

            16 -> {
                (payload as SetLeadStatusCommand).apply {
                    // A statusCode of 0 is accepted; only negative values throw. The status is
                    // checked before the lead id.
                    if (statusCode < 0) {
                        throw Exception("Invalid ratings")
                    }
                    if (leadAccountId.isNullOrEmpty()) {
                        throw Exception("Invalid lead id")
                    }
                }
            }

            17 -> {
                (payload as SaveLeadCommand).apply {
                    // Only the first and last names are required; the other lead fields are not
                    // checked here.
                    if (lead.fn.isNullOrEmpty()) {
                        throw Exception("Enter First Name")
                    }
                    if (lead.ln.isNullOrEmpty()) {
                        throw Exception("Enter Last Name")
                    }
                }
            }

            18 -> {
                // Here only the empty value is tested with isEmpty, with no null check as in the
                // other id branches. The same holds for the note command in kind 20.
                if ((payload as TagLeadCommand).leadAccountId.isEmpty()) {
                    throw Exception("Invalid lead id")
                }
            }

            19 -> {
                (payload as UpdateLeadCommand).apply {
                    // Updating a lead applies the same name rules as saving one in kind 17.
                    if (lead.fn.isNullOrEmpty()) {
                        throw Exception("Enter First Name")
                    }
                    if (lead.ln.isNullOrEmpty()) {
                        throw Exception("Enter Last Name")
                    }
                }
            }

            20 -> {
                if ((payload as AddNoteCommand).leadAccountId.isEmpty()) {
                    throw Exception("Invalid lead id")
                }
            }

            21 -> {
                // The failure message comes from a string resource, so its text follows the app's
                // resources and locale.
                if ((payload as GetStatesForCountryParams).countryCode.isNullOrEmpty()) {
                    throw Exception(EventScribeApplication.appContext.getString(R.string.state_unavailable_for_selected_country))
                }
            }

            22 -> {
                (payload as UserListParams).let {
                    // The digit check runs first, so toInt is reached only for digit-only strings.
                    // For example, "42" passes, "0" fails the positive check, and "-5" fails
                    // isDigitsOnly because of the minus sign.
                    if (!TextUtils.isDigitsOnly(it.userId) || it.userId.toInt() <= 0) {
                        throw Exception("Invalid Number")
                    }
                }
            }

            else -> {
                ((payload as LeadRequestHolder).resultSubject as BehaviorSubject<Resource<Any>>)
                    .onNext(Resource(Status.LOADING, null, null))
            }
        }
    }
}
