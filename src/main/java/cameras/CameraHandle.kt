package cameras

/** An opened camera and the id it was opened with. */
class CameraHandle(@JvmField val camera: Any?, @JvmField val cameraId: Int)

