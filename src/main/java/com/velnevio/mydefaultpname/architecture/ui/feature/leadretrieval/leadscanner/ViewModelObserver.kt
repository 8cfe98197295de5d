package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import resource.Resource

/**
 * Hands the data of a successful scanner request to the view model's live data: [kind] 0 the
 * scanner data, 1 the submit result. Loading and failed states carry no data; a failed submit is toasted.
 */
class ViewModelObserver(private val viewModel: LeadScannerViewModel, private val kind: Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {}

    @Suppress("UNCHECKED_CAST")
    override fun onNext(value: Any) {
        val t = value as Resource<*>
        // A refused submit (a scanned code that fails the lead check) is told in a toast.
        if (t.status == Result.Status.ERROR && kind == 1) {
            alerts.ChannelAction.toast(com.velnevio.mydefaultpname.EventScribeApplication.instance, t.error?.message)
        }
        if (t.status != Result.Status.SUCCESS || t.data == null) return
        val target = (if (kind == 0) viewModel.scannerData else viewModel.submitResult) as MutableLiveData<Any>
        if (Looper.myLooper() == Looper.getMainLooper()) target.value = t.data else target.postValue(t.data)
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
