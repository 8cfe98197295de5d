/*
 * Builds the Single for the scanner screen by zipping a fixed nav bar JSON string with two values
 * computed on subscribe, and hands all three to LeadPreparer.leadPreparer.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadPreparer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalCallable
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.RegistrationIdCallable
import io.reactivex.rxjava3.core.Single
import leadmodels.LeadConferenceData

/**
 * [GetLeadScannerDataAction] loads the scanner data for the conference by combining
 * the nav bar JSON with the data loaded for the current event.
 */
internal class GetLeadScannerDataAction(private val viewModel: LeadScannerViewModel) :
    () -> Single<LeadConferenceData> {

    /**
     * The unchecked cast on the zip result needs this suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Single<LeadConferenceData> {
        // Fixed JSON with image settings, a bar colour and five menu buttons, each carrying a
        // heading, an accessibility label and an action number; Single.just emits it unchanged to
        // each subscriber.
        val navBar = Single.just("{\n  \"imageUrl\": \"https://media.example/uploads/imageLibrary/1-NavMenuIcons\",\n  \"barImage\": \"navbar-StandardCharcoal.png\",\n  \"barColorRGBA\": \"255.0,0.0,0.0,0.9\",\n  \"loadImage\": true,\n  \"hsMenuBtns\": [\n    {\n      \"imageName\": \"100px-Back.png\",\n      \"heading\": \"Back\",\n      \"accessibilityLabel\": \"Back\",\n      \"action\": 1000\n    },\n    {\n      \"imageName\": \"menu-Message-100px.png\",\n      \"heading\": \"Check Wi-Fi\",\n      \"accessibilityLabel\": \"Check Wifi\",\n      \"webLink\": \"https://www.google.com/search?q=speed+test\",\n      \"action\": 1001\n    },\n    {\n      \"imageName\": \"100px-Stats.png\",\n      \"heading\": \"Stats\",\n      \"accessibilityLabel\": \"Statistics\",\n      \"action\": 121\n    },\n    {\n      \"imageName\": \"100px-Time.png\",\n      \"heading\": \"Time\",\n      \"accessibilityLabel\": \"Time\",\n      \"action\": 1002\n    },\n    {\n      \"imageName\": \"RequestInfo-100px.png\",\n      \"heading\": \"Instructions\",\n      \"accessibilityLabel\": \"Instructions\",\n      \"action\": 108\n    }\n  ]\n}")
        val eventId = EventScribeApplication.getConference().eventID
        // fromCallable defers RegistrationIdCallable until subscription, but eventId itself is
        // read here when invoke runs.
        val registrationId = Single.fromCallable(RegistrationIdCallable(eventId, 1))
        val scanMode = Single.fromCallable(LeadRetrievalCallable(2))
        // zip waits for all three sources to emit once, then calls the preparer with them in this
        // order; an error from any source fails the result.
        return Single.zip(navBar, registrationId, scanMode, LeadPreparer.leadPreparer) as Single<LeadConferenceData>
    }
}
