/*
 * Holds the home grid state in screenData for LmsHomeActivity to observe, and starts its load in
 * getTileScreenData. That method builds a request whose source runs a BatchTask over a
 * HomeScreenGridDao with fixed event and grid-type parameters, then subscribes an EventConsumer to
 * the request's flow; nothing in this class writes screenData directly.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.ui.EventConsumer
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenGridDao as HomeScreenGridManager
import com.velnevio.mydefaultpname.presentations.ParamMap
import runtime.BaseViewModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.BehaviorSubject
import request.LeadRequestHolder
import request.flow
import resource.Resource
import app.sync.queue.BatchTask
import tilescreen.GetTileScreenDataUseCase

class LmsHomeViewModel (
    val getTileScreenDataUseCase: GetTileScreenDataUseCase

) : BaseViewModel() {

    val screenData: MutableLiveData<Resource<HomeScreenGrid>> = MutableLiveData()

    // Requests the brickwall tile grid for the event
    fun getTileScreenData() {
        val holder = LeadRequestHolder(
            null,
            {
                val homeScreen = HomeScreenGridManager(
                    EventScribeApplication.instance.applicationContext
                )

                val paramMap = ParamMap()
                paramMap.add("appEventID", "20689")
                paramMap.add("gridType", "Brickwall")
                // No stored grid is an empty answer, which the screen takes as a success with no grid.
                Maybe.fromCallable<Any>(
                    BatchTask(7, homeScreen, paramMap)
                ).toSingle()
            },
            emptyIsSuccess = true
        )
        (holder.flow as BehaviorSubject<*>).subscribe(
            EventConsumer(this, 2)
        )
    }
}
