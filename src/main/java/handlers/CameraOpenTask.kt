package handlers

/** A camera-open request: the camera id to open and the opener whose scanner view gets it. */
class CameraOpenTask(@JvmField val opener: Any, @JvmField val cameraId: Int)
