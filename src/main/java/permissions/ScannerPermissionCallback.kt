package permissions

import androidx.lifecycle.MutableLiveData
import app.common.ActionHost
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerResultObserver
import com.velnevio.mydefaultpname.home.LicenseViewModel
import reactive.SubjectHolder
import android.widget.Toast
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The camera-permission work of the lead menu's scanner button (kind 0): once the camera may be
 * used, the stored lead-retrieval licence is read; with one the lead scanner opens with its id,
 * without one the "get licence" dialog shows (LeadScannerResultObserver kind 0), and a failed
 * licence request from it is toasted (kind 1). A refusal of the camera is told to the user.
 */
class ScannerPermissionCallback(val activity: BaseActivity, val kind: Int) : PermissionCallback {

    override fun onActionClicked() {
        val viewModel = EventScribeApplication.getInstance().component.homeViewModelFactory.get() as LicenseViewModel
        val host = ActionHost(0, activity, viewModel)
        val repository = viewModel.savedLicenseUseCase.repository as LeadRetrievalRepositoryImpl
        val licence = MutableLiveData<Any>()
        SubjectHolder<Any>(block = { repository.loadLicenseData() }).subject.subscribe { licence.value = it }
        licence.observe(activity, LeadScannerResultObserver(host, 0))
        viewModel.licenseFromServerLiveData.observe(activity, LeadScannerResultObserver(host, 1))
    }

    override fun runAction() {
        Toast.makeText(activity, "The camera permission is needed to scan leads", Toast.LENGTH_LONG).show()
    }

    override fun getRequestCode(): Int = REQUEST_CODE + kind

    private companion object {
        const val REQUEST_CODE = 4100
    }
}
