package scanner

import me.dm7.barcodescanner.core.BarcodeScannerView

/** Opens the camera for a scanner view. */
class CameraOpener(@JvmField val scannerView: BarcodeScannerView)
