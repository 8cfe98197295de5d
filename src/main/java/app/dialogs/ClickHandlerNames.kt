package app.dialogs

import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

// The cropper options' members under the names ClickHandler uses.

internal var CropImageOptions.f: CropImageView.Guidelines
    get() = guidelines
    set(value) { guidelines = value }

internal var CropImageOptions.v: Int
    get() = aspectRatioX
    set(value) { aspectRatioX = value }

internal var CropImageOptions.w: Int
    get() = aspectRatioY
    set(value) { aspectRatioY = value }

internal var CropImageOptions.u: Boolean
    get() = fixAspectRatio
    set(value) { fixAspectRatio = value }

/** Checks the options: a fixed aspect ratio needs both of its sides above 0. */
internal fun CropImageOptions.a() {
    require(!fixAspectRatio || (aspectRatioX > 0 && aspectRatioY > 0)) { "Cannot set aspect ratio value to a number less than or equal to 0." }
}

// ActionHost's two slots and its view model under the names ClickHandler uses.

internal val app.common.ActionHost.primary: Any? get() = obj

internal val app.common.ActionHost.secondary: Any? get() = extra

internal fun app.common.ActionHost.licenseViewModel() = getViewModel()

/** ClickHandler's name for the home view model's licence request. */
internal fun com.velnevio.mydefaultpname.home.LicenseViewModel.requestLicense(deviceGuid: String, deviceName: String) =
    getLicenseFromServer(deviceGuid, deviceName)
