package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import alerts.ChannelAction
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import resource.Resource

/**
 * Hands the data of a successful scanner request to the view model's live data: [kind] 0 the
 * scanner data, 1 the submit result. A failed request is toasted with its error's message; a
 * loading state carries no data and is dropped.
 */
class ViewModelObserver(private val viewModel: LeadScannerViewModel, private val kind: Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {}

    @Suppress("UNCHECKED_CAST")
    override fun onNext(value: Any) {
        val t = value as Resource<*>
        if (t.status == Result.Status.ERROR) return onError(t.error ?: Exception())
        if (t.status != Result.Status.SUCCESS || t.data == null) return
        val target = (if (kind == 0) viewModel.scannerData else viewModel.submitResult) as MutableLiveData<Any>
        if (Looper.myLooper() == Looper.getMainLooper()) target.value = t.data else target.postValue(t.data)
    }

    override fun onError(e: Throwable) {
        ChannelAction.toast(EventScribeApplication.appContext, e.message)
    }

    override fun onComplete() {}
}
