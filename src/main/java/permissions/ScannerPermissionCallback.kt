package permissions

import androidx.lifecycle.MutableLiveData
import app.common.ActionHost
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerResultObserver
import com.velnevio.mydefaultpname.home.LicenseViewModel
import reactive.SubjectHolder
import resource.Resource
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import android.widget.Toast
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The camera-permission work of the lead menu's scanner button (kind 0): once the camera may be
 * used, the stored lead-retrieval licence is read; with one the lead scanner opens with its id,
 * without one the "get licence" dialog shows (LeadScannerResultObserver kind 0); a licence request
 * from it opens the scanner once the licence is stored, and a failed one is toasted (kind 1). A refusal of the camera is told to the user.
 */
class ScannerPermissionCallback(val activity: BaseActivity, val kind: Int) : PermissionCallback {

    override fun onActionClicked() {
        val viewModel = EventScribeApplication.getInstance().component.homeViewModelFactory.get() as LicenseViewModel
        val host = ActionHost(0, activity, viewModel)
        val repository = viewModel.savedLicenseUseCase.repository as LeadRetrievalRepositoryImpl
        val licence = MutableLiveData<Any>()
        val load = { SubjectHolder<Any>(block = { repository.loadLicenseData() }).subject.subscribe { licence.value = it } }
        load()
        licence.observe(activity, LeadScannerResultObserver(host, 0))
        // A licence got from the server has been stored: it is read again and opens the scanner.
        val request = LeadScannerResultObserver(host, 1)
        viewModel.licenseLiveData.observe(activity) {
            if ((it as Resource<*>).status == Result.Status.SUCCESS) load() else request.onChanged(it)
        }
    }

    override fun runAction() {
        Toast.makeText(activity, "The camera permission is needed to scan leads", Toast.LENGTH_LONG).show()
    }

    override fun getRequestCode(): Int = REQUEST_CODE + kind

    private companion object {
        const val REQUEST_CODE = 4100
    }
}
